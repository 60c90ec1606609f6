package com.valmeno.digitaltasbeeh.presentation.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.lansalor.NotificationScheduler
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.common.util.alarm.AlarmScheduler
import kb.AlarmItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Settings screen state; every setter writes the Compose state and the stored preference together,
 * so the screen and storage stay in step.
 */
class SettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val preferences: UserPreferences
) : ViewModel() {

    private val loading = mutableStateOf(true)
    private val timePickerVisible = mutableStateOf(false)
    private val globalTouching = mutableStateOf(false)
    private val countingByVolumeKey = mutableStateOf(false)
    private val dailyNotification = mutableStateOf(false)
    private val reminderNotification = mutableStateOf(false)
    private val dailyTime = mutableStateOf(0L)

    /** The switch the permission screen was opened for, turned on once both permissions are held. */
    private var grantedNotificationType: String? = null

    /**
     * Loads the stored switches and takes the result the permission screen left on this entry's
     * saved state; a grant counts only while exact alarms may be scheduled too.
     */
    fun init(navController: NavController, hasAlarmPermission: Boolean) {
        // Comparing with true turns a missing (null) preference into off.
        globalTouching.value = preferences.isGlobalTouchingActive() == true
        countingByVolumeKey.value = preferences.isCountingByVolumeKeyActive() == true
        dailyNotification.value = preferences.isDailyNotificationsActive() == true
        reminderNotification.value = preferences.isReminderNotificationsActive() == true
        // 0 means no time is booked; dailyNotificationTime then returns blank.
        dailyTime.value = preferences.getDailyReminderTime() ?: 0L
        val handle = navController.currentBackStackEntry?.savedStateHandle
        // remove rather than get, so the permission result is used once and a later init does not
        // apply the same grant again.
        val granted = handle?.remove<Boolean>("argument_notification_permission_result")
        val type = handle?.remove<String>("notification_type")
        grantedNotificationType = if (granted == true && hasAlarmPermission) type else null
        loading.value = false
    }

    /** Both permissions are held: turns on the switch a grant was asked for. */
    fun onNotificationsAllowed() {
        when (grantedNotificationType) {
            "notification_daily" -> updateDaily(true)
            "notification_reminder" -> updateReminder(true)
        }
        grantedNotificationType = null
    }

    /**
     * Stores the daily switch. Turning it on with [isNotify] only asks for the time: the switch
     * turns on when one is booked. Turning it off cancels the alarm.
     */
    fun updateDaily(enabled: Boolean, isNotify: Boolean = true) {
        if (enabled && isNotify) return showTimePicker()
        // Reached only when turning off, or turning on with isNotify false after a time was
        // booked.
        dailyNotification.value = enabled
        preferences.setIsDailyNotificationsActive(enabled)
        if (!enabled) AlarmScheduler.cancelAlarm()
    }

    /** Stores the reminder switch; turning it on with [isNotify] books the reminder. */
    fun updateReminder(enabled: Boolean, isNotify: Boolean = true) {
        reminderNotification.value = enabled
        preferences.setIsReminderNotificationsActive(enabled)
        if (enabled && isNotify) NotificationScheduler().schedule(ZikirApp.appContext())
    }

    fun isPremium(): Boolean = preferences.isUserPremium() == true

    fun isLoading(): Boolean = loading.value

    fun isTimePickerVisible(): Boolean = timePickerVisible.value

    fun showTimePicker() {
        timePickerVisible.value = true
    }

    /** Hides the picker; left with no time booked, the daily switch stays off. */
    fun onTimePickerDismissRequest() {
        timePickerVisible.value = false
        // With isNotify false this stores off and cancels the alarm instead of reopening the
        // picker.
        if (!dailyNotification.value) updateDaily(false, isNotify = false)
    }

    /** Books the daily alarm at the next [hour]:[minute], repeats it every day and turns the switch on. */
    fun onTimeSelected(hour: Int, minute: Int) {
        val time = nextAlarmTime(hour, minute, LocalDateTime.now())
        dailyTime.value = time
        preferences.setDailyReminderTime(time)
        // isNotify is false so the switch turns on here instead of showing the picker again.
        updateDaily(true, isNotify = false)
        AlarmScheduler.scheduleAlarm(AlarmItem(time, DAILY_PERIOD))
    }

    fun isGlobalTouchingEnabled(): Boolean = globalTouching.value

    fun onGlobalTouchingPreferenceChanged(enabled: Boolean) {
        globalTouching.value = enabled
        preferences.setIsGlobalTouchingActive(enabled)
    }

    fun isCountingByVolumeKeyEnabled(): Boolean = countingByVolumeKey.value

    fun onCountingByVolumeKeyPreferenceChanged(enabled: Boolean) {
        countingByVolumeKey.value = enabled
        preferences.setIsCountingByVolumeKeyActive(enabled)
    }

    /** The booked time as HH:mm while the daily notification is on, else blank. */
    fun dailyNotificationTime(): String {
        // Blank both while the switch is off and while no time was ever booked (0).
        if (!dailyNotification.value || dailyTime.value == 0L) return ""
        return Instant.ofEpochMilli(dailyTime.value).atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    fun isDailyNotificationEnabled(): Boolean = dailyNotification.value

    fun isReminderNotificationEnabled(): Boolean = reminderNotification.value

    companion object {
        /**
         * One day between firings, as AlarmItem's period.
         */
        private const val DAILY_PERIOD = 1

        /** Today at [hour]:[minute] if that is still ahead of [now], else the same time tomorrow. */
        internal fun nextAlarmTime(hour: Int, minute: Int, now: LocalDateTime): Long {
            // Example: now 14:30, picked 09:00 gives tomorrow 09:00; picked exactly 14:30 is not
            // after now, so it also moves to tomorrow.
            var time = now.toLocalDate().atTime(hour, minute)
            if (!time.isAfter(now)) time = time.plusDays(1)
            // Converted in the device's current zone; a time that falls in a daylight-saving gap
            // is shifted forward by the gap.
            return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }
}
