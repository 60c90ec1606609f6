/*
 * Plain-function form of String.replacePaywallType, for callers that want a function.
 */
package types

fun replacePaywallType(route: String): String = route.replacePaywallType()
