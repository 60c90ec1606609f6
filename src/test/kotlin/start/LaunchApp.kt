package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valmeno.digitaltasbeeh.ZikirApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, as Android does it: the launcher intent from the manifest,
 * ZikirApp as the application. Writes target/screenshots/start.png and prints the texts shown.
 * Run it with the README's start command (`-Dtest=LaunchApp`); the ordinary test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    /**
     * An empty rule: the scenario below launches the activity, and the rule only waits on and
     * reads the Compose tree it finds.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun launch() {
        val app = ApplicationProvider.getApplicationContext<ZikirApp>()
        // Android starts the manifest's content providers before any activity: WorkManager's initializer
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // The system's notification-permission dialog can't show here: the user has allowed it.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The device has Google Play services (see PlayStandIns.kt).
        ShadowGoogleApiAvailability.install(app)
        // The launcher intent is null when the manifest declares no launcher activity, and the !!
        // then fails the run. The openDhikr property adds the extra that opens the dhikr screen.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .apply { if (System.getProperty("openDhikr") != null) putExtra("open_dhikr_screen", true) }
        // use closes the scenario, which finishes the activity even when an assertion fails.
        ActivityScenario.launch<android.app.Activity>(intent).use { scenario ->
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes the
                // drawing real pixels.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: ${out.absolutePath} (${activity.javaClass.name})")
            }
            // useUnmergedTree lists each text node on its own, even where a parent merges its
            // children's texts.
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            println("texts shown: $texts")
            // The run fails only when no text is shown at all.
            assertTrue(texts.isNotEmpty())
        }
    }
}
