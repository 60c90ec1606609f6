/*
 * Injects the receiver into the Hilt-generated broadcast receiver component on its first
 * onReceive, casting the component to DailyNotificationAlarmManagerInjector and itself to
 * DailyNotificationAlarmManager. A double-checked lock makes concurrent broadcasts inject only
 * once.
 */
package kb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.DailyNotificationAlarmManagerInjector;

import com.valmeno.digitaltasbeeh.common.util.alarm.DailyNotificationAlarmManager;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the daily alarm receiver: the first onReceive injects it through the application
 * component.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * Volatile, so a thread that reads true outside the lock also sees the finished injection.
     */
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again under the lock, because another thread may have injected while
                // this one waited.
                if (!injected) {
                    ((DailyNotificationAlarmManagerInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarm((DailyNotificationAlarmManager) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
