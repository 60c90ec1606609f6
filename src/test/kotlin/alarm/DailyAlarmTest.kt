/*
 * Robolectric tests of the daily alarm chain: booking it from SettingsViewModel, the receiver
 * posting the notification and booking the next day, and cancelling. Before each test, exact
 * alarms are allowed and the notification permission is granted. The tests then inspect the shadow
 * AlarmManager and NotificationManager. The receiver is also driven directly with hand-built
 * intents, to check that an intent missing an extra books nothing, that no exact-alarm permission
 * means no booking, and that a denied notification permission still keeps the chain going.
 */
package alarm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.common.util.alarm.AlarmScheduler
import com.valmeno.digitaltasbeeh.common.util.alarm.DailyNotificationAlarmManager
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel
import kb.AlarmItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class DailyAlarmTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * One day in milliseconds, 86,400,000. A fired alarm must book the next one exactly this far
     * after the previous alarm time.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Sets the permissions each test starts from. A test that needs a denial reverses one of them
     * itself.
     */
    @Before
    fun grant() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun dailySwitchBooksAlarmWhichNotifiesBooksNextDayAndOffCancels() {
        val settings = SettingsViewModel(SavedStateHandle(), UserPreferences(app))
        // With the default isNotify this only opens the time picker. onTimeSelected then stores
        // the time, turns the switch on and books the alarm.
        settings.updateDaily(true)
        settings.onTimeSelected(8, 0)
        val time = UserPreferences(app).getDailyReminderTime()!!
        // single() fails unless exactly one alarm is booked, so a second booking would fail the
        // test too.
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(time, alarm.triggerAtMs)

        shadowOf(alarmManager).fireAlarm(alarm)
        // Idles the main looper so the fired broadcast is delivered before the notification is
        // looked for.
        shadowOf(app.mainLooper).idle()

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("digital_lansalor_primary_notification_channel", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ComposeActivity::class.java.name, tap.component?.className)
        assertTrue(tap.getBooleanExtra("custom_notification_data", false))
        // The next alarm counts from the previous alarm time, not from when it was delivered.
        assertEquals(time + day, shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs)

        // Switching off must cancel the next-day alarm that the fired alarm just booked.
        settings.updateDaily(false)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }

    @Test
    fun noAlarmWithoutBothExtrasOrWithoutExactAlarmPermission() {
        val receiver = DailyNotificationAlarmManager()
        // Intents carrying only alarm_period or only alarm_time must book no alarm.
        receiver.onReceive(app, Intent(app, DailyNotificationAlarmManager::class.java).putExtra("alarm_period", 1))
        receiver.onReceive(app, Intent(app, DailyNotificationAlarmManager::class.java).putExtra("alarm_time", 1000L))
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())

        // Even a valid future time is not booked once exact alarms are disallowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlarmScheduler.scheduleAlarm(AlarmItem(System.currentTimeMillis() + day, 1))
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }

    @Test
    fun nothingShownWithoutNotificationPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val time = System.currentTimeMillis()
        DailyNotificationAlarmManager().onReceive(
            app,
            Intent(app, DailyNotificationAlarmManager::class.java)
                .putExtra("alarm_time", time).putExtra("alarm_period", 1)
        )
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        // The chain goes on: the next day is still booked.
        assertEquals(time + day, shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs)
    }
}
