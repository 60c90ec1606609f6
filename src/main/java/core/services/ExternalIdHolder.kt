/*
 * Wraps one external id string, kept private with no accessor.
 */
package core.services

class ExternalIdHolder(private val externalId: String)
