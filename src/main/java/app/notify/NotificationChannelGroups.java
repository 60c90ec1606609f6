/*
 * Builds a NotificationChannelGroup from an id and a name; that platform class needs API 26 or
 * later.
 */
package app.notify;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroups {
    public static NotificationChannelGroup createNotificationChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
