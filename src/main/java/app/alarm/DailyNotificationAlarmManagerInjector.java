package app.alarm;

import com.valmeno.digitaltasbeeh.common.util.alarm.DailyNotificationAlarmManager;

/**
 * Implemented by the application component to inject the daily alarm receiver.
 */
public interface DailyNotificationAlarmManagerInjector {
    void injectAlarm(DailyNotificationAlarmManager receiver);
}
