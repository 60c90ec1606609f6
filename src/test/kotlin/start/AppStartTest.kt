/*
 * Starts ComposeActivity the way the launcher does and checks which screen comes first and that
 * Hilt can build every ViewModel. Each launch sets up WorkManager's test instance, grants
 * notifications, and records its controller so that @After can destroy any activity still alive.
 * route saves the activity's instance state, collects the NavHost back stack's destination ids
 * from it, and matches the top id against the hashed URIs of two known routes.
 */
package start

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: ZikirApp get() = ApplicationProvider.getApplicationContext()

    /** Starts the activity the way the launcher does: the manifest's MAIN/LAUNCHER intent. */
    private fun launch(openDhikrScreen: Boolean = false): ActivityController<ComposeActivity> {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Granted in advance, so the activity starts as if the user had already allowed
        // notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (openDhikrScreen) intent.putExtra("open_dhikr_screen", true)
        // setup() drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().also { started += it }
    }

    private val started = mutableListOf<ActivityController<ComposeActivity>>()

    /** A composition left running would keep the next test's Compose from ever going idle. */
    @After fun destroyActivities() = started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /** The route on top of the NavHost's back stack, read from the state the activity saves. */
    private fun route(controller: ActivityController<ComposeActivity>): String? {
        // Saving the instance state includes the NavController's saved state.
        val saved = Bundle().also { controller.saveInstanceState(it) }
        val ids = mutableListOf<Int>()
        // Searches nested Bundles, iterables and map values for the NavController's back-stack
        // key.
        fun scan(value: Any?) {
            when (value) {
                is Bundle -> value.keySet().forEach { key ->
                    @Suppress("DEPRECATION") val v = value.get(key)
                    // The back stack is saved as an array of entry states; each one's destination
                    // id is read by reflection through getDestinationId.
                    if (key == "android-support-nav:controller:backStack") {
                        (v as Array<*>).forEach { ids += it!!.javaClass.getMethod("getDestinationId").invoke(it) as Int }
                    } else scan(v)
                }
                is Iterable<*> -> value.forEach(::scan)
                is Map<*, *> -> value.values.forEach(::scan)
            }
        }
        scan(saved)
        return listOf("dhikr", "route_onboarding").firstOrNull {
            "android-app://androidx.navigation/$it".hashCode() == ids.lastOrNull()
        }
    }

    @Test
    fun firstStartShowsOnboardingThenTheDhikrScreen() {
        val first = launch()
        assertEquals("route_onboarding", route(first))
        // The first start raises the app start counter from 0 to 1.
        assertEquals(1, UserPreferences(app).getAppStartCounter())

        // The next launch, with the onboarding already shown, goes to the counter.
        first.pause().stop().destroy()
        assertEquals("dhikr", route(launch()))
    }

    @Test
    fun openDhikrScreenExtraSkipsOnboarding() {
        assertEquals("dhikr", route(launch(openDhikrScreen = true)))
    }

    @Test
    fun graphCreatesEveryViewModelOfItsMap() {
        val activity = launch().get()
        // Hilt's generated entry point lists the class names of the ViewModels in its map; nine
        // are expected.
        val keys = (activity.generatedComponent() as HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint).viewModelKeys
        assertEquals(9, keys.size)
        for (key in keys) {
            @Suppress("UNCHECKED_CAST") val cls = Class.forName(key) as Class<ViewModel>
            // Each ViewModel is created through the activity's default factory, and the check is
            // that the result is an instance of the listed class.
            assertTrue(key, cls.isInstance(ViewModelProvider(activity)[cls]))
        }
    }
}
