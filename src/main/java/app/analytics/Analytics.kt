package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import app.lansalor.logAnalyticsEvent

/** The screens' handle on analytics; the activity provides it through [LocalAnalytics]. */
class Analytics {
    fun logEvent(name: String) = logAnalyticsEvent(name)
}

val LocalAnalytics = staticCompositionLocalOf { Analytics() }

/** Logs the screen's name on each entry into composition. */
@Composable
fun TrackScreenView(name: String) {
    LaunchedEffect(name) { logAnalyticsEvent(name) }
}
