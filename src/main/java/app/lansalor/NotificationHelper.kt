/*
 * Wraps a context to create two notification channels, build notifications for them and post them.
 * On Android O and later the constructor registers a default-importance primary channel and a
 * low-importance secondary one. The two builder methods name those channels by the same id
 * strings, so changing an id in one place needs the same change in the other. openAppIntent
 * supplies a content intent the builders can take.
 */
package app.lansalor

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.di.IconResources
import app.di.StringResources
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity

class NotificationHelper(context: Context) : ContextWrapper(context) {

    /**
     * Filled lazily by getNotificationManager, which first runs during construction on Android O
     * and later.
     */
    private var notificationManager: NotificationManager? = null

    companion object {}

    init {
        // Channels exist only from Android O; on older versions the priority set in each builder
        // decides how a notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val primaryNotificationChannel = NotificationChannel(
                "digital_lansalor_primary_notification_channel",
                getString(StringResources.primary_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Private hides the content on a secure lock screen; the secondary channel below uses
            // public and shows it in full.
            primaryNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            getNotificationManager().createNotificationChannel(primaryNotificationChannel)

            val secondaryNotificationChannel = NotificationChannel(
                "digital_lansalor_secondary_notification_channel",
                getString(StringResources.secondary_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            secondaryNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            getNotificationManager().createNotificationChannel(secondaryNotificationChannel)
        }
    }

    private fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }

    private fun getSmallIconRes(): Int {
        return IconResources.notification_icon
    }

    fun buildSecondaryNotification(title: String?, text: String?, pendingIntent: PendingIntent): NotificationCompat.Builder {
        // This id must match the secondary channel registered in the constructor.
        return NotificationCompat.Builder(applicationContext, "digital_lansalor_secondary_notification_channel")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(getSmallIconRes())
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
    }

    /**
     * High priority here differs from the primary channel's default importance; on Android O and
     * later the channel's importance is the one that applies.
     */
    fun buildPrimaryNotification(title: String?, text: String?, pendingIntent: PendingIntent): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, "digital_lansalor_primary_notification_channel")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(getSmallIconRes())
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }

    fun showNotification(id: Int, notification: NotificationCompat.Builder) {
        // If POST_NOTIFICATIONS is not granted, the call returns silently, nothing is posted and
        // the caller gets no signal.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Posting again with the same id replaces the existing notification instead of adding
        // another.
        getNotificationManager().notify(id, notification.build())
    }

    /** The intent a tap on a notification opens: the compose screen, fresh. */
    fun openAppIntent(): PendingIntent {
        // Create intent for navigation to compose view
        val navigateIntent = Intent(this, ComposeActivity::class.java).apply {
            // Together these flags clear any existing task and start the activity in a new one, so
            // the compose screen opens as the only activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The PendingIntent below uses request code 0 with FLAG_UPDATE_CURRENT, so every call
            // reuses the same one and refreshes this extra.
            putExtra("custom_notification_data", true)
        }

        // Create pending intent opened when the notification is tapped
        return PendingIntent.getActivity(
            this,
            0,
            navigateIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
