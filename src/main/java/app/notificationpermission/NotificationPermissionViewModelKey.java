package app.notificationpermission;

/**
 * The key of com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel in the view model provider map.
 */
public final class NotificationPermissionViewModelKey {
    private NotificationPermissionViewModelKey() {}

    public static String provide() {
        return "com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel";
    }
}
