package app.di;

import app.alarm.DailyNotificationAlarmManagerInjector;

/**
 * Application component contract: the app injector, the alarm injector and the framework entry
 * points.
 */
public abstract class AppComponentBase
    implements
        AppInjector,
        DailyNotificationAlarmManagerInjector,
        rc.b_2.b_3,
        tc.a_2 {

}
