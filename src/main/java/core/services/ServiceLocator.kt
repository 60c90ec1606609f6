/*
 * Creates one ServiceProvider lazily on first use. It forwards the two init calls to it and
 * exposes its debug settings, plus the same instance cast to IServiceProvider.
 */
package core.services

import android.content.Context
import com.onesignal.common.services.IServiceProvider
import debug.DebugManager

object ServiceLocator {
    private val service: ServiceProvider by lazy { com.onesignal.internal.a_2() }

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        service.initWithContext(context, appId)
    }

    @JvmStatic
    fun initWithContextOnly(context: Context): Boolean {
        return service.initWithContext(context, null)
    }

    /**
     * The cast throws ClassCastException if the instance does not implement IServiceProvider.
     */
    val services: IServiceProvider
        get() = service as IServiceProvider

    @JvmStatic
    val debugConfig: DebugManager
        get() = service.debug
}
