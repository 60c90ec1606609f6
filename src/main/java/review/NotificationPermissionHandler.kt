/*
 * Checks the notification permission once, on first composition, and either requests it or reports
 * it as held. On API 33 and above, a missing POST_NOTIFICATIONS grant launches the system request,
 * and its answer goes to onResult. An existing grant, or an older API level, calls onGranted
 * instead.
 */
package review

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@Composable
fun notificationPermissionHandler(
    onResult: (Boolean) -> Unit = {},
    onGranted: () -> Unit = {}
) {
    val context = LocalContext.current

    // The launcher is registered during composition so that the effect can launch it later. The
    // result is passed through unchanged.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(), onResult = { isGranted -> onResult(isGranted) }
    )

    // The constant key means recompositions do not repeat the check. It runs again only if the
    // composable leaves and reenters composition.
    LaunchedEffect(key1 = "notification_check_key") {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            if (!isGranted) {
                // The rationale result is not used
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity, Manifest.permission.POST_NOTIFICATIONS
                )

                // If permission is not granted, launch the request.
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                onGranted()
            }
        } else {
            // Below API 33 the permission is not requested at runtime
            onGranted()
        }
    }
}
