/*
 * Small helpers shared across the app: Compose spacers and a dimension-resource lookup, context
 * extensions that check notification permission, walk wrappers to an Activity, open the website,
 * share text, play a click sound and vibrate, plus an analytics event logger. The functions are
 * independent of one another and keep no state between calls.
 */
package app.lansalor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.di.SoundResources
import app.di.StringResources

@Composable
fun HeightSpacer(value: Dp) {
    Spacer(modifier = Modifier.height(value))
}

@Composable
fun WidthSpacer(value: Dp) {
    Spacer(modifier = Modifier.width(value))
}

/**
 * Below API 33 (TIRAMISU) the answer is true without any check; from 33 on it depends on whether
 * POST_NOTIFICATIONS has been granted at runtime.
 */
fun Context.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Automatically have access to notifications if version is less than 13
        true
    } else {
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    }
}


/**
 * Peels ContextWrapper layers through baseContext until one is an Activity; it returns null once
 * it reaches a context that is not a wrapper, such as the application context.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun logAnalyticsEvent(eventName: String, params: Bundle = Bundle()) {
    Firebase.analytics.logEvent(eventName, params)
}

fun Context.openWebsite() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResources.WEBSITE_URL)))
    startActivity(intent)
}

/**
 * Each call creates its own MediaPlayer, and the completion listener releases it after playback;
 * any exception is swallowed, so a sound that fails to load or play leaves the caller unaffected.
 */
fun Context.playClickSound() {
    try {
        val mediaPlayer = MediaPlayer.create(this, SoundResources.CLICK)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.seekTo(0)
        mediaPlayer.start()
    } catch (_: Exception) {
    }
}

/**
 * Being inline, the callback body is placed at the call site, so no lambda object is allocated.
 */
inline fun invokeIf(condition: Boolean, callback: () -> Unit) {
    if (condition) {
        callback()
    }
}

/**
 * Reads the dimension resource whose id is this Int and returns it as Dp.
 */
@Composable
fun Int.sdp(): Dp {
    return dimensionResource(id = this)
}

/**
 * Converts the dp argument to pixels with the current composition's density; for example 4f at
 * density 2.0 gives 8f.
 */
@Composable
fun Float.sdpToPx(dp: Float): Float {
    val density = LocalDensity.current
    return density.run { dp.dp.toPx() }
}

fun Context.shareText(message: String, chooserTitle: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, message)

    val chooser = Intent.createChooser(shareIntent, chooserTitle)
    // Assigning the flags replaces any set by createChooser; NEW_TASK lets startActivity run when
    // the receiver is not an Activity context.
    chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(chooser)
}

/**
 * Vibrates once for 200 ms: from API 26 through a one-shot VibrationEffect at default amplitude,
 * on older devices through the plain duration overload.
 */
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(200)
    }
}
