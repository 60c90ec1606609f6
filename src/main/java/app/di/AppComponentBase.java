/*
 * Base type the application component extends, combining app and alarm-manager injection with
 * building retained components; it has no members.
 */
package app.di;

import app.alarm.DailyNotificationAlarmManagerInjector;

public abstract class AppComponentBase
    implements
        AppInjector,
        DailyNotificationAlarmManagerInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
