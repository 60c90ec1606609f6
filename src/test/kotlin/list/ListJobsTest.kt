/*
 * Launches the app's launch activity with the open_dhikr_screen extra under Robolectric and drives
 * its Compose UI through the rule, checking results against the app's repository and
 * UserPreferences. Each test starts on the counter with no stored rows, opens the list from the
 * counter's second action, and adds rows through the add dialog. Inserts, deletes and navigation
 * finish asynchronously, so the helpers wait on semantics nodes or poll the repository. The tests
 * cover adding, resuming and deleting rows, an empty name, and editing through the update screen,
 * whose save returns to the counter.
 */
package list

import android.Manifest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.LottieResources
import app.di.StringResources
import app.prefs.UserPreferences
import com.airbnb.lottie.LottieCompositionFactory
import com.valmeno.digitaltasbeeh.R
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The list ("fenrato") and update screens, run from the app's own activity, graph and database. */
@RunWith(RobolectricTestRunner::class)
class ListJobsTest {
    private val app: ZikirApp get() = ApplicationProvider.getApplicationContext()

    /**
     * An empty compose rule attaches to whichever Compose activity is running, so the scenario
     * launched in setup supplies the content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<ComposeActivity>

    private fun text(id: Int) = app.getString(id)
    private fun stored(): List<Dhikr> = runBlocking { app.useCases.getAllDhikr().first() }

    @Before
    fun startOnTheCounter() {
        // The database instance outlives a single test, so each test starts without rows.
        runBlocking { stored().forEach { app.useCases.deleteDhikr(it) } }
        // Both are set before the launch: the test WorkManager is initialized for the app, and
        // POST_NOTIFICATIONS is granted up front.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With this extra the app opens on the counter rather than on the first-start paywall.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("open_dhikr_screen", true)
        scenario = ActivityScenario.launch(intent)
    }

    @After
    fun close() = scenario.close()

    /**
     * Taps the counter's second action and checks the list title, so the steps that follow run on
     * the list screen.
     */
    private fun openList() {
        rule.onNodeWithText(text(StringResources.secondActionText)).performClick()
        rule.onNodeWithText(text(StringResources.fenraToTitle)).assertExists()
    }

    private fun add(name: String) {
        rule.onNodeWithText(text(StringResources.addDhikr)).performClick()
        // The name field is matched by its label together with a text-input action, which keeps it
        // apart from any other node showing the same words.
        rule.onNode(hasSetTextAction() and hasText(text(R.string.name_label))).performTextInput(name)
        rule.onNodeWithText(text(R.string.save)).performClick()
        // The row, not the dialog's field that still holds the name until the dialog closes.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(name) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForTextGone(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * The icon buttons of the item whose resume button reads [label]: delete (only while the item is
     * not the selected one), then edit. The count bubble beside them is clickable too, but has text.
     */
    private fun iconButtonsBeside(label: String): SemanticsNodeInteractionCollection {
        // A click action, a sibling with the label and no Text property together leave only the
        // row's icon buttons, in row order; nothing matches until the row is composed, hence the
        // wait.
        val matcher = hasClickAction() and hasAnySibling(hasText(label)) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.waitUntil(5_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return rule.onAllNodes(matcher)
    }

    /**
     * Unlike rule.waitUntil, this lets the check read the database between idle passes, and it
     * fails with the message what after five seconds.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { what }
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listAddsResumesAndDeletesDhikrs() {
        openList()
        waitForText(text(StringResources.emptyFenraToMessage))
        // The empty-list animation must parse from its raw resource; a null value means the
        // composition could not be loaded.
        assertNotNull(LottieCompositionFactory.fromRawResSync(app, LottieResources.emptyFenraTo).value)

        add("Subhanallah")
        add("Alhamdulillah")
        rule.onNodeWithText(text(StringResources.emptyFenraToMessage)).assertDoesNotExist()
        // Rows come back in insertion order, each starting with a count of 0.
        assertEquals(listOf("Subhanallah" to 0, "Alhamdulillah" to 0), stored().map { it.name to it.count })

        // Resume the second: it becomes the counter's dhikr.
        rule.onAllNodesWithText(text(R.string.dhikr_resume))[1].performClick()
        rule.onNodeWithText(text(StringResources.fenraToTitle)).assertDoesNotExist()
        // stored()[1] is the second row inserted, and its id is what preferences now hold as the
        // current dhikr.
        assertEquals(stored()[1].id, UserPreferences(app).getCurrentDhikrId())
        waitForText("Alhamdulillah")

        // Back in the list the selected one is marked and cannot be deleted; the other one can.
        openList()
        // The selected row shows dhikr_saved in place of its resume button, so the only remaining
        // resume label belongs to Subhanallah, and index 0 beside it is that row's delete button.
        waitForText(text(R.string.dhikr_saved))
        iconButtonsBeside(text(R.string.dhikr_resume))[0].performClick()
        rule.onNodeWithText(text(R.string.do_you_wanna_delete)).assertExists()
        rule.onNodeWithText(text(R.string.delete)).performClick()
        rule.onNodeWithText(text(R.string.do_you_wanna_delete)).assertDoesNotExist()
        // The delete reaches the database asynchronously, so the table is polled until only the
        // other row is left.
        waitFor("Subhanallah deleted") { stored().map { it.name } == listOf("Alhamdulillah") }
        waitForTextGone("Subhanallah")
    }

    @Test
    fun emptyNameIsNotStored() {
        openList()
        rule.onNodeWithText(text(StringResources.addDhikr)).performClick()
        rule.onNodeWithText(text(R.string.save)).performClick()
        // Tapping save with an empty name leaves the dialog open with its title, and nothing is
        // written.
        rule.onNodeWithText(text(R.string.save_title)).assertExists()
        assertEquals(emptyList<Dhikr>(), stored())
    }

    @Test
    fun updateScreenEditsTheDhikrOfTheRouteAndReturnsToTheCounter() {
        openList()
        add("Subhanallah")
        add("Alhamdulillah")
        rule.onAllNodesWithText(text(R.string.dhikr_resume))[1].performClick()
        openList()
        // Edit the selected (second) dhikr: the route carries its id, so its fields are loaded.
        iconButtonsBeside(text(R.string.dhikr_saved))[0].performClick()
        // These fields are matched by literal English labels, unlike the other lookups, which read
        // string resources.
        val name = rule.onNode(hasSetTextAction() and hasText("Name"))
        val target = rule.onNode(hasSetTextAction() and hasText("Target count"))
        val save = rule.onNodeWithText(text(StringResources.dhikr_update))
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Alhamdulillah")).fetchSemanticsNodes().isNotEmpty() }
        // assertIsEnabled throws while save is disabled, so wrapping it in runCatching turns it
        // into a condition that can be polled.
        waitFor("save enabled after loading") { runCatching { save.assertIsEnabled() }.isSuccess }

        // A blank name disables save; a target that is not a number becomes 0.
        name.performTextReplacement(" ")
        waitFor("save disabled") { runCatching { save.assertIsNotEnabled() }.isSuccess }
        name.performTextReplacement("Allahu Akbar")
        for (typed in listOf("5", "12a", "33")) {
            target.performTextReplacement(typed)
            // Worked case: 5 shows 5, 12a has no integer value and shows 0, and 33 shows 33.
            val shown = typed.toIntOrNull()?.toString() ?: "0"
            rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText(shown)).fetchSemanticsNodes().isNotEmpty() }
        }
        waitFor("save enabled") { runCatching { save.assertIsEnabled() }.isSuccess }
        // The button is scrolled into view before the click because it may lie below the fields.
        save.performScrollTo().performClick()

        // Back on the counter, which shows the change; the database and the list hold it too.
        rule.onNodeWithText(text(StringResources.plus_dhikir_update)).assertDoesNotExist()
        // Only the second row changes; the first keeps its name and its zero count.
        waitFor("row updated") { stored().map { it.name to it.count } == listOf("Subhanallah" to 0, "Allahu Akbar" to 33) }
        waitForText("Allahu Akbar")
        openList()
        waitForText("Allahu Akbar")
        // The new target count appears on the list as the row's count, in plain text.
        rule.onNodeWithText("33").assertExists()
    }
}
