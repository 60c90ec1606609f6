/*
 * Sets the contract for starting up with a context and an optional app id, logging in by external
 * id with an optional token, and reading debug settings.
 */
package core.services

import android.content.Context
import debug.DebugManager

interface ServiceProvider {
    object ServiceProviderHelpers {
        @JvmStatic
        fun loginExternalId(provider: ServiceProvider, externalId: String) {
            provider.login(externalId, null)
        }
    }

    fun initWithContext(ctx: Context, appId: String?): Boolean
    fun login(externalId: String, token: String?)

    val debug: DebugManager
}
