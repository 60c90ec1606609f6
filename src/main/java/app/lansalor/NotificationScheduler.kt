package app.lansalor

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.StringResources
import app.prefs.UserPreferences
import java.util.concurrent.TimeUnit

/**
 * Books the reminder notification [REMINDER_PERIOD] days ahead when reminders are on in settings.
 * The activity cancels pending work and calls this on each start, so the reminder shows only after
 * that many days without opening the app.
 */
class NotificationScheduler {
    fun schedule(context: Context) {
        val preferences = UserPreferences(context)
        if (preferences.isReminderNotificationsActive() != true) return
        preferences.setLastReminderPeriod(REMINDER_PERIOD)
        val request = OneTimeWorkRequestBuilder<ReminderNotificationWorker>()
            .setInitialDelay(REMINDER_PERIOD.toLong(), TimeUnit.DAYS)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    companion object {
        const val REMINDER_PERIOD = 1
    }
}

/** Shows the reminder, with the daily notification's title and text, on the secondary channel; a tap opens the app. */
class ReminderNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Reminders may have been turned off in settings after this work was booked.
        if (UserPreferences(applicationContext).isReminderNotificationsActive() != true) return Result.success()
        val notificationHelper = NotificationHelper(applicationContext)
        notificationHelper.showNotification(
            98766,
            notificationHelper.buildSecondaryNotification(
                applicationContext.getString(StringResources.dailyNotificationTitle),
                applicationContext.getString(StringResources.dailyNotificationText),
                notificationHelper.openAppIntent()
            )
        )
        return Result.success()
    }
}
