/*
 * Tests SettingsViewModel's notification rules under Robolectric, with a real UserPreferences and
 * WorkManager's test instance. settingsEntry builds a NavHostController standing on the "settings"
 * route and stores a permission result and a notification type in that entry's SavedStateHandle.
 * allowAfter passes that controller to init and then calls onNotificationsAllowed, which is the
 * order each grant test follows. The tests check which switch a grant turns on, how the next alarm
 * time is worked out, the daily subtitle, and leaving the time picker without choosing a time.
 */
package settings

import android.app.AlarmManager
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh model over preferences
     * in the application Robolectric sets up for that test.
     */
    private val prefs = UserPreferences(ApplicationProvider.getApplicationContext())
    private val model = SettingsViewModel(SavedStateHandle(), prefs)

    /**
     * Sets up WorkManager's test instance before each test, so any WorkManager.getInstance call
     * made by the code under test finds one.
     */
    @Before
    fun startWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())

    /** A nav controller standing on "settings", with [result] left on that entry as the permission screen does. */
    private fun settingsEntry(result: Boolean?, type: String): NavHostController {
        val owner = object : LifecycleOwner {
            // A lifecycle fixed at RESUMED that nothing moves, so the controller sees a host that
            // stays active.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        return NavHostController(ApplicationProvider.getApplicationContext()).apply {
            setLifecycleOwner(owner)
            // NavBackStackEntry.savedStateHandle needs the controller to have a ViewModelStore;
            // without one, the two writes below would throw.
            setViewModelStore(ViewModelStore())
            // The composable destination in the graph needs ComposeNavigator to be registered
            // first.
            navigatorProvider.addNavigator(ComposeNavigator())
            // Setting the graph navigates to the start destination, which is why
            // currentBackStackEntry is non-null below.
            graph = createGraph(startDestination = "settings") { composable("settings") {} }
            currentBackStackEntry!!.savedStateHandle["argument_notification_permission_result"] = result
            currentBackStackEntry!!.savedStateHandle["notification_type"] = type
        }
    }

    private fun allowAfter(result: Boolean?, type: String, hasAlarmPermission: Boolean) {
        model.init(settingsEntry(result, type), hasAlarmPermission)
        model.onNotificationsAllowed()
    }

    @Test
    fun aGrantTurnsOnTheChosenSwitchOnlyWithExactAlarmsAndOnlyOnce() {
        // A refused grant (false) leaves the reminder off even with exact alarms; a grant without
        // alarm permission also leaves it off.
        allowAfter(false, "notification_reminder", hasAlarmPermission = true)
        assertFalse(model.isReminderNotificationEnabled())
        allowAfter(true, "notification_reminder", hasAlarmPermission = false)
        assertFalse(model.isReminderNotificationEnabled())

        // A grant for the daily type opens the time picker instead of switching anything on, and
        // the reminder switch is untouched.
        allowAfter(true, "notification_daily", hasAlarmPermission = true)
        assertTrue(model.isTimePickerVisible())
        assertFalse(model.isReminderNotificationEnabled())

        // The result is taken once: entering settings again after turning it off does not repeat it.
        val nav = settingsEntry(true, "notification_reminder")
        model.init(nav, true)
        model.onNotificationsAllowed()
        assertTrue(model.isReminderNotificationEnabled())
        // The same controller is passed again, so the second init sees the same entry, whose
        // result has already been taken.
        model.updateReminder(false)
        model.init(nav, true)
        model.onNotificationsAllowed()
        assertFalse(model.isReminderNotificationEnabled())
    }

    @Test
    fun theAlarmIsTheNextTimeOfTheChosenHourAndMinute() {
        val now = LocalDateTime.of(2026, 3, 10, 8, 30)
        fun at(day: Int, h: Int, m: Int) = LocalDateTime.of(2026, 3, day, h, m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // With now at 08:30 on the 10th: 09:15 is still ahead, so it falls on the 10th; 08:30
        // equals now and 06:00 has passed, so both go to the 11th. Each is converted in the system
        // zone.
        assertEquals(at(10, 9, 15), SettingsViewModel.nextAlarmTime(9, 15, now))
        assertEquals(at(11, 8, 30), SettingsViewModel.nextAlarmTime(8, 30, now))
        assertEquals(at(11, 6, 0), SettingsViewModel.nextAlarmTime(6, 0, now))
    }

    @Test
    fun theSubtitleShowsTheBookedTimeOnlyWhileTheDailySwitchIsOn() {
        // Robolectric's shadow setting that lets exact alarms be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        model.onTimeSelected(7, 5)
        // The hour and minute are each shown with two digits: 7 and 5 give "07:05".
        assertEquals("07:05", model.dailyNotificationTime())
        model.updateDaily(false)
        assertEquals("", model.dailyNotificationTime())
    }

    @Test
    fun leavingTheTimePickerWithoutATimeLeavesTheDailySwitchOffWithNoAlarm() {
        // Robolectric's shadow of the AlarmManager, used to see which alarms were set.
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(AlarmManager::class.java))
        model.updateDaily(true)
        assertTrue(model.isTimePickerVisible())
        // Closing the picker without choosing a time.
        model.onTimePickerDismissRequest()
        assertFalse(model.isTimePickerVisible())
        assertFalse(model.isDailyNotificationEnabled())
        assertEquals(false, prefs.isDailyNotificationsActive())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
