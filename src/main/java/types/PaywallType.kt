package types

/**
 * replacePaywallType below always writes TRIAL's name; it never writes NORMAL.
 */
enum class PaywallType { TRIAL, NORMAL }

/** Fills the route's {paywallType} argument. */
fun String.replacePaywallType(): String = replace("{paywallType}", PaywallType.TRIAL.name)
