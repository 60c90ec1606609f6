/*
 * Launches the app's activity on the counter, opens settings through the counter's last button,
 * and checks what settings does. The checks cover switches stored in UserPreferences, the daily
 * reminder booked on the AlarmManager shadow, the link and share intents, the review flow, the
 * notification permission path and the theme choice. Exact alarms are allowed before each test
 * unless a test withdraws them, and each test launches its own scenario in openSettings, which the
 * After method closes. Intents the activity starts are read back through its shadow, and each read
 * takes one intent off the queue.
 */
package settings

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.StringResources
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import start.ShadowReviewManagerFactory
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The settings, theme and notification-permission screens, run from the app's own activity and graph. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val prefs = UserPreferences(context)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<ComposeActivity>
    private lateinit var activity: ComposeActivity

    @Before
    fun allowExactAlarms() {
        // This is the default for every test; dailySwitchNeedsBothPermissions withdraws it before
        // launching.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    @After
    fun close() = scenario.close()

    private fun text(id: Int) = context.getString(id)

    /**
     * A switch is matched as a toggleable node whose parent carries the title text, which ties it
     * to that row.
     */
    private fun switchOf(titleId: Int): SemanticsNodeInteraction =
        rule.onNode(isToggleable() and hasParent(hasText(text(titleId))))

    private fun openSettings() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("open_dhikr_screen", true)
        scenario = ActivityScenario.launch(intent)
        // onActivity runs synchronously on the main thread under Robolectric, so activity is set
        // before the next line.
        scenario.onActivity { activity = it }
        // The counter's bottom row ends with the settings button.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        rule.onNodeWithText(text(StringResources.global_touching)).assertExists()
    }

    @Test
    fun switchesStoreTheirStateTheDailyOneBooksTheChosenTimeAndTheLinksAndRateOpen() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings()

        switchOf(StringResources.global_touching).performClick()
        switchOf(StringResources.counting_by_volume_key).performClick()
        assertEquals(true, prefs.isGlobalTouchingActive())
        assertEquals(true, prefs.isCountingByVolumeKeyActive())

        switchOf(StringResources.daily_dhikr_notification).performClick()
        // Confirming the time dialog with the system OK string accepts the time it shows.
        rule.onNodeWithText(text(android.R.string.ok)).performClick()
        rule.waitForIdle()
        val time = prefs.getDailyReminderTime()!!
        // The alarm is booked for exactly the stored trigger time, in epoch milliseconds.
        assertEquals(time, shadowOf(alarmManager).peekNextScheduledAlarm()!!.triggerAtMs)
        // Worked case: the stored milliseconds are rendered in the device's zone as 24-hour HH:mm,
        // the form the settings row shows.
        val shown = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
        rule.onNodeWithText(shown).assertExists()
        switchOf(StringResources.daily_dhikr_notification).assertIsOn()
        // The reminder is offered only while the daily notification is off.
        rule.onNodeWithText(text(StringResources.reminder_notification)).assertDoesNotExist()

        switchOf(StringResources.daily_dhikr_notification).performClick()
        rule.waitForIdle()
        assertEquals(false, prefs.isDailyNotificationsActive())
        // Turning the switch off stores false and also cancels the booked alarm.
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
        rule.onNodeWithText(text(StringResources.reminder_notification)).assertExists()

        rule.onNodeWithText(text(StringResources.other_apps)).performScrollTo().performClick()
        // nextStartedActivity takes the intent off the queue, so each check reads the intent the
        // preceding click started.
        assertEquals(text(StringResources.WEBSITE_URL), shadowOf(activity).nextStartedActivity.dataString)
        rule.onNodeWithText(text(StringResources.share_app)).performScrollTo().performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(text(StringResources.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The share click starts a chooser whose wrapped intent carries the share message as
        // EXTRA_TEXT.
        assertEquals(text(StringResources.share_message), chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // launches is static and may hold counts from earlier tests, so the check compares against
        // its value before the click.
        val launches = ShadowReviewManagerFactory.launches
        rule.onNodeWithText(text(StringResources.rate_app)).performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(launches + 1, ShadowReviewManagerFactory.launches)
    }

    /** Opens the permission screen from the reminder switch and taps Allow, which asks the system. */
    private fun answerRequest(granted: Boolean) {
        switchOf(StringResources.reminder_notification).performClick()
        rule.waitForIdle()
        // Robolectric's permission controller answers with the permission's state at the request.
        if (granted) shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.onNodeWithText(text(com.valmeno.digitaltasbeeh.R.string.allow)).performClick()
        // Allow starts the system's request-permissions intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        rule.waitForIdle()
    }

    @Test
    fun aGrantInTheRequestDialogReturnsToSettingsWithTheReminderOn() {
        openSettings()
        answerRequest(granted = true)
        rule.onNodeWithText(text(StringResources.global_touching)).assertExists()
        switchOf(StringResources.reminder_notification).assertIsOn()
    }

    @Test
    fun permissionScreenReturnsItsGrantToSettingsWhichTurnsTheReminderOn() {
        openSettings()
        // Once the request is denied for good, Allow opens the system notification settings.
        answerRequest(granted = false)
        rule.onNodeWithText(text(com.valmeno.digitaltasbeeh.R.string.allow)).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stepping the lifecycle back to STARTED and then RESUMED plays out the return from system
        // settings, so the screen reads the new grant.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()

        switchOf(StringResources.reminder_notification).assertIsOn()
        assertEquals(true, prefs.isReminderNotificationsActive())
    }

    @Test
    fun aChosenThemeIsStoredAndTheCounterDrawsIt() {
        openSettings()
        rule.onNodeWithText(text(StringResources.theme)).performScrollTo().performClick()
        rule.waitForIdle()
        // The previews in index order (the scaffold's top bar with the back arrow follows them).
        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.waitForIdle()
        assertEquals(1, prefs.getBackgroundIndex())

        // Two back presses: from theme to settings, then from settings to the counter.
        repeat(2) {
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForIdle()
        }
        scenario.onActivity {
            // ViewModelProvider on the activity reads the activity-scoped counter view model,
            // whose selectedIndex is what the counter draws.
            assertEquals(1, ViewModelProvider(it)[ValmenoViewModel::class.java].state.value.selectedIndex)
        }
    }

    @Test
    fun dailySwitchNeedsBothPermissions() {
        prefs.setIsDailyNotificationsActive(true)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        openSettings()
        // Entering settings without exact alarms turns the stored switch off.
        assertEquals(false, prefs.isDailyNotificationsActive())

        switchOf(StringResources.daily_dhikr_notification).performClick()
        // With exact alarms not allowed, the switch sends the user to the system's exact-alarm
        // request and stays off.
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, opened.action)
        switchOf(StringResources.daily_dhikr_notification).assertIsOff()
        // Comparing with true lets a null stored value pass as well as false.
        assertFalse(prefs.isDailyNotificationsActive() == true)
    }
}
