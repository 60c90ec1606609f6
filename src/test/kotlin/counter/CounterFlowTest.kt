/*
 * Robolectric UI tests of the dhikr counter screen, run in ComposeActivity launched straight onto
 * that screen and driven through an empty compose rule. Unlabelled buttons are found by position:
 * button() counts clickable nodes after the one whose text is the list button's label, using the
 * offsets declared above. The count, shows and gone helpers wait for a text to appear or vanish,
 * for up to five seconds. Preferences written before launch set the starting switches and theme.
 * Saved dhikr are read back through the app's own use cases.
 */
package counter

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.StringResources
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.R
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.zikirmatikThemes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The counter panel's and bottom bar's buttons, in order after the top bar's list button.
private const val SAVE = 1
/**
 * Each value is how many clickable nodes after the list button that button sits, so reordering the
 * screen's buttons means updating these.
 */
private const val RESET = 2
private const val TAP = 3
private const val STAR = 4
private const val VIBRATE = 5
private const val SOUND = 6
private const val COLOUR = 7
private const val SETTINGS = 8

/** The dhikr counter screen, run from the app's own activity, graph and database. */
@RunWith(RobolectricTestRunner::class)
class CounterFlowTest {
    /**
     * An empty rule, because each test starts the activity itself through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Preferences are written directly to set up a test's starting state and read back to check
     * what the screen stored.
     */
    private val app: ZikirApp = ApplicationProvider.getApplicationContext()
    private val prefs = UserPreferences(app)
    /**
     * Set only by launch(), so every test must call launch() before close() runs after it.
     */
    private lateinit var scenario: ActivityScenario<ComposeActivity>

    private fun launch() {
        // The test WorkManager must exist before the activity starts, since ComposeActivity can
        // enqueue reminder work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The open_dhikr_screen extra opens the counter screen directly.
        scenario = ActivityScenario.launch(Intent(app, ComposeActivity::class.java).putExtra("open_dhikr_screen", true))
        settle()
    }

    @After fun close() = scenario.close()

    /** The view model works on Dispatchers.IO, so let its coroutines land before looking. */
    private fun settle() {
        // Three rounds of idling plus a 100 ms sleep, about 300 ms in all, then one last idle.
        repeat(3) { compose.waitForIdle(); Thread.sleep(100) }
        compose.waitForIdle()
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * waitUntil throws if no node with exactly this text appears within 5 seconds.
     */
    private fun shows(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Fails the same way if a node with this text remains after 5 seconds.
     */
    private fun gone(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * Settles first, then passes if any node shows exactly this number. For example, count(3)
     * after three taps looks for the text "3".
     */
    private fun count(expected: Int) {
        settle()
        shows("$expected")
    }

    /** The screen's unlabelled buttons, in order after the top bar's list button. */
    private fun button(afterList: Int): SemanticsNodeInteraction {
        // All clickable nodes, in the order the compose tree yields them.
        val nodes = compose.onAllNodes(hasClickAction())
        // If the list button's label is not found, the index is -1, and button(k) then returns
        // node k - 1.
        val list = nodes.fetchSemanticsNodes().indexOfFirst {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text(R.string.second_action_text) } == true
        }
        // For example, button(RESET) returns the second clickable node after the list button.
        return nodes[list + afterList]
    }

    /**
     * Each tap goes through the counter panel's own tap button, which counts whatever the settings
     * are.
     */
    private fun tap(times: Int) = repeat(times) { button(TAP).performClick() }

    /** A tap on the screen's background, between the counter panel and the bottom bar. */
    private fun tapBackground() = compose.onAllNodes(hasClickAction())[0].performTouchInput { click(percentOffset(0.02f, 0.7f)) }

    /**
     * Sends a full press, key down then key up, through the activity's key dispatch.
     */
    private fun key(code: Int) = scenario.onActivity {
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /**
     * Takes only the first list the Flow emits, so it shows what is stored at that moment.
     */
    private fun stored(): List<Dhikr> = runBlocking { app.useCases.getAllDhikr().first() }

    @Test
    fun tapCountsResetAsksFirstAndSaveStoresTheNamedDhikrThenOpensTheList() {
        launch()
        tap(3)
        count(3)

        // Reset asks first, and the count becomes 0 only after confirming.
        button(RESET).performClick()
        shows(text(R.string.reset_dialog_title))
        compose.onNodeWithText(text(R.string.dialog_confirm)).performClick()
        count(0)

        tap(2)
        count(2)
        button(SAVE).performClick()
        shows(text(R.string.save_title))
        // The first text field is the name and the second the description.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Subhanallah")
        fields[1].performTextInput("after prayer")
        compose.onNodeWithText(text(R.string.save)).performClick()
        settle()

        compose.waitUntil(3000) { stored().isNotEmpty() }
        // In a fresh database the first saved dhikr gets id 1 and keeps the count of 2 it had when
        // saved.
        assertEquals(listOf(Dhikr(1, "Subhanallah", 2, "after prayer")), stored())
        // After saving, the app moves to the list screen, which shows the new entry.
        shows(text(StringResources.fenraToTitle))
        shows("Subhanallah")
    }

    /**
     * A 320 by 320 dp screen is small enough that the save dialog must scroll.
     */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    fun saveWithoutANameIsRefused() {
        launch()
        tap(1)
        count(1)
        button(SAVE).performClick()
        shows(text(R.string.save_title))
        // On a short screen the dialog scrolls to its Save button.
        compose.onNodeWithText(text(R.string.save)).performScrollTo().assertIsDisplayed().performClick()
        settle()
        // Saving with an empty name leaves the dialog open and stores nothing.
        compose.onNodeWithText(text(R.string.save_title)).assertExists()
        assertEquals(emptyList<Dhikr>(), stored())
    }

    @Test
    fun volumeKeysAndTapAnywhereCountOnlyWhenEnabledAndNeverBelowZero() {
        prefs.setIsCountingByVolumeKeyActive(true)
        prefs.setIsGlobalTouchingActive(true)
        launch()
        key(KeyEvent.KEYCODE_VOLUME_UP)
        key(KeyEvent.KEYCODE_VOLUME_UP)
        // The list button is still there, so the volume presses kept the app on the counter
        // screen.
        compose.onNodeWithText(text(R.string.second_action_text)).assertExists()
        tapBackground()
        count(3)
        // Five volume-down presses from 3 stop at 0 instead of going negative.
        repeat(5) { key(KeyEvent.KEYCODE_VOLUME_DOWN) }
        count(0)

        // Switched off in settings, read again when the screen resumes.
        prefs.setIsCountingByVolumeKeyActive(false)
        prefs.setIsGlobalTouchingActive(false)
        // Pausing and resuming makes the screen read the switched-off preferences again.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        settle()
        // With both switches off, neither the volume key nor a background tap counts.
        key(KeyEvent.KEYCODE_VOLUME_UP)
        tapBackground()
        count(0)
    }

    @Test
    fun bottomBarTogglesAreStoredThemeCycleWrapsAndRateConfirmMarksRated() {
        // Starting on the last theme means one colour press wraps around to index 0.
        prefs.setBackgroundIndex(zikirmatikThemes.lastIndex)
        launch()
        button(VIBRATE).performClick()
        button(SOUND).performClick()
        button(COLOUR).performClick()
        // Polls until all three writes have reached the preferences before asserting them.
        compose.waitUntil(5_000) { prefs.getVibrateMode() == true && prefs.getSoundMode() == true && prefs.getBackgroundIndex() == 0 }
        assertEquals(true, prefs.getVibrateMode())
        assertEquals(true, prefs.getSoundMode())
        assertEquals(0, prefs.getBackgroundIndex())
        lateinit var vm: ValmenoViewModel
        // Reads the activity's ValmenoViewModel to check that its selectedIndex followed the wrap.
        scenario.onActivity { vm = ViewModelProvider(it)[ValmenoViewModel::class.java] }
        assertEquals(0, vm.state.value.selectedIndex)

        // The star opens the rate dialog, and confirming it must record that the user rated.
        button(STAR).performClick()
        shows(text(R.string.rate_dialog_title))
        compose.onNodeWithText(text(R.string.dialog_confirm)).performClick()
        gone(text(R.string.rate_dialog_title))
        assertEquals(true, prefs.isUserRateUs())

        // The settings button must open the screen that holds the global touching switch.
        button(SETTINGS).performClick()
        shows(text(StringResources.global_touching))
    }
}
