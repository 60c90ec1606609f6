/*
 * Sets and cancels a single daily reminder alarm through the system AlarmManager. scheduleAlarm
 * builds a broadcast PendingIntent for DailyNotificationAlarmManager that carries the item's time
 * and period, then registers it as an exact wake-up alarm. That receiver later calls scheduleAlarm
 * again to set the next one. Scheduling and cancelling use the same target class and request code,
 * so they act on one alarm slot: a new schedule replaces the old one.
 */
package com.valmeno.digitaltasbeeh.common.util.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valmeno.digitaltasbeeh.ZikirApp
import kb.AlarmItem
import app.ui.canScheduleExactAlarms

abstract class AlarmScheduler {
    companion object {

        fun scheduleAlarm(alarmItem: AlarmItem) {
            val appContext = ZikirApp.appContext()
            val alarmManager = ZikirApp.appContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val hasExactAlarmPermission: Boolean = appContext.canScheduleExactAlarms()

            // The `?: return` leaves no alarm set when no PendingIntent comes back.
            val pendingIntent = createPendingIntent(alarmItem) ?: return

            if (hasExactAlarmPermission) {
                // Schedule an exact alarm at the item's wall-clock time
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmItem.time,
                    pendingIntent
                )
            }
        }

        /**
         * Cancels the scheduled daily
         * notification alarm **/
        fun cancelAlarm() {
            val appContext = ZikirApp.appContext()
            val alarmManager =
                appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(
                appContext,
                DailyNotificationAlarmManager::class.java
            )
            // Extras are left out because PendingIntent matching ignores them; the same class and
            // request code as createPendingIntent are enough to find the scheduled alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                appContext,
                19071907, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.cancel(pendingIntent)
        }

        /**
         * Method create PendingIntent
         * according to AlarmItem that
         * we get **/
        private fun createPendingIntent(alarmItem: AlarmItem): PendingIntent? {
            val appContext = ZikirApp.appContext()
            // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching PendingIntent, so
            // each reschedule carries the new time and period.
            return PendingIntent.getBroadcast(
                appContext,
                19071907,createAlarmIntent(alarmItem),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Method for create Intent
         * for AlarmManager and we
         * put AlarmItem to it **/
        private fun createAlarmIntent(alarmItem: AlarmItem): Intent {
            val appContext = ZikirApp.appContext()
            return Intent(
                appContext,
                DailyNotificationAlarmManager::class.java
            ).also {
                it.putExtra("alarm_time", alarmItem.time)
                it.putExtra("alarm_period", alarmItem.period)
            }
        }


    }
}
