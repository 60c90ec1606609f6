/*
 * Shows a screen that asks the user to allow posting notifications, then moves on once they grant
 * or skip. The main composable keeps three remembered flags: whether the permission is held,
 * whether a request was denied, and whether a rationale is due. It passes them to a stateless
 * content composable, which picks the body text and the Allow button's action. The permission is
 * checked again on every resume, and a true result navigates through handleNavigation. From splash
 * it goes forward to the dhikr route. From settings it writes results into the previous entry's
 * saved state and pops back.
 */
package notificationpermission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.analytics.TrackScreenView
import com.valmeno.digitaltasbeeh.R
import app.lansalor.findActivity
import com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun NotificationPermissionScreen(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    context: Context = LocalContext.current,
    navController: NavController,
    previousScreen: String,
    notificationType: String,
    model: NotificationPermissionViewModel = hiltViewModel()
) {

    TrackScreenView("notification_screen_view")
    // Below Android 13 the flag starts true, because POST_NOTIFICATIONS is a runtime permission
    // only from API 33. With true, the LaunchedEffect below navigates away on the first
    // composition.
    var hasNotificationPermission by remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                true
            }
        )
    }
    // The rationale flag is also false before the first request, so settings are offered only
    // after the request dialog has answered with a denial.
    var requestDenied by remember { mutableStateOf(false) }
    var showRationale by remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shouldShowPermissionRationale(context, Manifest.permission.POST_NOTIFICATIONS)
            } else {
                true
            }
        )
    }
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed in
    // onDispose. The resume check catches a grant made in the system settings screen, which
    // returns no result to this code.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                hasNotificationPermission =
                    checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs on the first composition and again each time the flag changes. A screen opened while
    // already granted, or a resume that flips the flag to true, navigates with granted = true.
    LaunchedEffect(hasNotificationPermission) {
        if (hasNotificationPermission) {
            handleNavigation(navController, true, previousScreen, notificationType)
        }
    }
    // On denial, the callback records requestDenied and reads the rationale flag again. For
    // example, requestDenied = true, hasNotificationPermission = false and showRationale = false
    // make shouldOpenSettings true, so the next Allow click opens settings instead of relaunching
    // the request.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            hasNotificationPermission = true
            handleNavigation(navController, true, previousScreen, notificationType)
        } else {
            requestDenied = true
            showRationale = shouldShowPermissionRationale(context, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // shouldOpenSettings uses the same expression as the onGrantClick branch, so the body text and
    // the button action always agree.
    NotificationPermissionScreenContent(
        showRationale = showRationale,
        shouldOpenSettings = requestDenied && !hasNotificationPermission && !showRationale,
        onGrantClick = {
            if (requestDenied && !hasNotificationPermission && !showRationale) {
                // Settings is opened only when a request was denied, the permission is missing and
                // no rationale is due, since the system request dialog will not appear again in
                // that state. Below Android 13 hasNotificationPermission starts true, so this
                // branch is not reached there.
                openNotificationSettings(context)
            } else {
                // RequestPermission is launched with POST_NOTIFICATIONS only on API 33 and above.
                // Below that, this branch launches nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        },
        onSkipClick = {
            handleNavigation(navController, false, previousScreen, notificationType)
        }
    )
}

/**
 * Returns true below API 33, where notifications need no runtime grant. Otherwise it compares the
 * self-check against PERMISSION_GRANTED.
 */
private fun checkPermission(context: Context, permission: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns false below API 33, or when findActivity yields null, because the rationale query takes
 * an Activity rather than a plain Context.
 */
private fun shouldShowPermissionRationale(context: Context, permission: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
    val activity = context.findActivity() ?: return false

    return ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        permission
    )
}

@Composable
fun NotificationPermissionScreenContent(
    showRationale: Boolean = false,
    shouldOpenSettings: Boolean = false,
    onGrantClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
) {
    // Stacks the children vertically: icon, body, image, allow button, skip button. Each one is
    // linked to the bottom of the one before it and centred between the parent's start and end.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
    ) {
        // Creates five references, one for each child, in the order they are chained below.
        val (icon, body, image, allowButton, skipButton) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_notification),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon, IconConstraints)
                .size(96.dp)
        )

        // The body text wording switches on shouldOpenSettings through createSpannableText.
        Text(
            text = createSpannableText(showRationale, shouldOpenSettings),
            modifier = Modifier.constrainAs(body, BodyConstraints(icon)),
            textAlign = TextAlign.Center
        )

        Image(
            painter = painterResource(id = R.drawable.notification_illustration),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image, ImageConstraints(body))
                .size(120.dp)
        )

        Button(
            onClick = onGrantClick,
            modifier = Modifier.constrainAs(allowButton, AllowButtonConstraints(image))
        ) {
            Text(text = stringResource(id = R.string.allow))
        }

        TextButton(
            onClick = onSkipClick,
            modifier = Modifier.constrainAs(skipButton, SkipButtonConstraints(allowButton))
        ) {
            Text(
                text = stringResource(id = R.string.skip).uppercase(),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

private val IconConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 32.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * fillToConstraints makes the text as wide as the space between the 32dp side margins, so long
 * text wraps there instead of setting its own width.
 */
private fun BodyConstraints(iconRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(iconRef.bottom, margin = 32.dp)
    start.linkTo(parent.start, margin = 32.dp)
    end.linkTo(parent.end, margin = 32.dp)
    width = Dimension.fillToConstraints
}

private fun ImageConstraints(bodyRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(bodyRef.bottom, margin = 32.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

private fun AllowButtonConstraints(imageRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(imageRef.bottom, margin = 32.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * Links with no top margin, so the skip button sits directly under the allow button.
 */
private fun SkipButtonConstraints(allowButtonRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(allowButtonRef.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

@Composable
private fun createSpannableText(
    showRationale: Boolean,
    shouldOpenSettings: Boolean = false
): AnnotatedString {
    val notificationBodyUpdated = shouldOpenSettings

    val notificationBodyTitle = stringResource(id = R.string.notification_body_title)
    // Only shouldOpenSettings picks the resource. When true, notification_body_rationale is used.
    // Otherwise notification_body is used.
    val notificationBodyString =
        stringResource(
            id = if (notificationBodyUpdated) R.string.notification_body_rationale else R.string.notification_body
        )

    // Builds one string with two spans: the title at 22sp followed by a newline, then the body at
    // 16sp. Both use black and the same app font at normal weight. Because the newline is appended
    // inside the title span, it takes the title's style.
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Color.Black,
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Normal))
            )
        ) {
            append(notificationBodyTitle)
            append("\n")
        }
        withStyle(
            style = SpanStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Normal))
            )
        ) {
            append(notificationBodyString)
        }
    }
}

private fun handleNavigation(
    navController: NavController,
    granted: Boolean,
    previousScreen: String,
    notificationType: String
) {
    // Routes by the previousScreen string. "splash" navigates to dhikr, and "settings" returns a
    // result and pops. Any other value leaves the back stack unchanged.
    when (previousScreen) {
        "splash" -> navController.navigate("dhikr", SingleTopOptions)
        "settings" -> {
            // Set result and pop back to settings
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "argument_notification_permission_result",
                granted
            )
            // Both values go to previousBackStackEntry before popBackStack, so the screen
            // underneath can read them from its savedStateHandle when it becomes current. If there
            // is no previous entry, the safe calls skip the writes.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "notification_type", notificationType
            )
            navController.popBackStack()
        }
    }
}

/**
 * launchSingleTop reuses a dhikr entry already at the top of the stack instead of pushing a
 * duplicate.
 */
private val SingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}

// Open system notification settings for the app
fun openNotificationSettings(context: Context) {
    // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26. Below that, the
    // function returns without starting anything.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // EXTRA_APP_PACKAGE set to this app's package name makes the settings screen open on this
        // app's notification page.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }
}
