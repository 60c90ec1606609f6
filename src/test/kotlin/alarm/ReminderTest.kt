/*
 * Robolectric tests of the reminder that is scheduled through WorkManager. With reminders on, two
 * full ComposeActivity lifecycles must leave exactly one enqueued work item. Once that item's
 * initial delay is marked as met, it posts a notification on the secondary channel that opens
 * ComposeActivity. With reminders off, no work is enqueued at all.
 */
package alarm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        // The test WorkManager runs work synchronously, and delayed work starts only when the test
        // driver marks its delay as met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Counts only ENQUEUED work, so finished or cancelled items are left out.
     */
    private fun pendingWork() =
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()

    @Test
    fun appStartsLeaveOneReminderWhichShowsOnSecondaryChannel() {
        UserPreferences(app).setIsReminderNotificationsActive(true)
        // Two activity starts, and the second must not add a second reminder to the one the first
        // left.
        Robolectric.buildActivity(ComposeActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(ComposeActivity::class.java).setup().pause().stop().destroy()
        val work = pendingWork().single()

        // Marks the initial delay as met, so the worker runs now and posts its notification.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)

        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("digital_lansalor_secondary_notification_channel", notification.channelId)
        assertEquals(ComposeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun noReminderWhenRemindersAreOff() {
        Robolectric.buildActivity(ComposeActivity::class.java).setup().pause().stop().destroy()
        assertTrue(pendingWork().isEmpty())
    }
}
