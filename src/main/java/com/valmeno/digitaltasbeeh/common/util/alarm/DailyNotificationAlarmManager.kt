/*
 * Receives the alarm broadcast, posts the daily reminder notification that opens the app, and then
 * chains the next alarm. It reads the time and period from the extras that AlarmScheduler put on
 * the intent, so each delivery schedules the one after it.
 */
package com.valmeno.digitaltasbeeh.common.util.alarm

import android.content.Context
import android.content.Intent
import app.di.StringResources
import app.lansalor.NotificationHelper
import kb.AlarmItem
import kb.BaseReceiver
import java.util.Calendar

class DailyNotificationAlarmManager : BaseReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Get the notification helper
        val notificationHelper = NotificationHelper(context)

        // Make a daily notification
        notificationHelper.showNotification(
            98765,
            notificationHelper.buildPrimaryNotification(
                context.getString(StringResources.dailyNotificationTitle),
                context.getString(StringResources.dailyNotificationText),
                notificationHelper.openAppIntent()
            )
        )
        rescheduleAlarm(intent)
    }
    
    private fun rescheduleAlarm(intent: Intent) {
        val calendar: Calendar = Calendar.getInstance()
        val time: Long = intent.getLongExtra("alarm_time", 0)
        val period: Int = intent.getIntExtra("alarm_period", 0)
        // A missing extra reads as 0, which ends the chain instead of scheduling from the epoch or
        // with no step.
        if (time != 0L && period != 0) {
            // The next time counts from the previous alarm's time rather than from now, so 08:00
            // with period 1 becomes 08:00 the next day.
            calendar.timeInMillis = time

            // Add the period in days to the previous alarm time
            calendar.add(Calendar.DAY_OF_MONTH, period)

            val alarmItem: AlarmItem = AlarmItem(calendar.timeInMillis, period)
            AlarmScheduler.scheduleAlarm(alarmItem)
        }
    }

    companion object
}
