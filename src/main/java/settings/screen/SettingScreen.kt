/*
 * Builds the app's settings screen in Jetpack Compose. SettingsScreen seeds a time picker from the
 * clock and, once per entry into composition, hands the navigation controller and exact-alarm
 * permission state to SettingsViewModel. It then either calls onNotificationsAllowed or switches
 * both notification options off. It shows a top bar, an upgrade banner, a loading spinner or
 * SettingsSection, and a time-picker dialog whenever the model reports it visible. SettingsSection
 * binds each row to model getters, and routes notification switch changes through permission
 * checks before the model is updated.
 */
package settings.screen

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel
import fenrato.FenraToTopBar
import app.analytics.Analytics
import app.analytics.LocalAnalytics
import app.di.StringResources
import app.di.IconResources
import app.dialog.TimePickerDialog
import app.review.launchReview
import app.review.rememberReviewManager
import app.lansalor.hasNotificationPermission
import app.lansalor.invokeIf
import app.lansalor.openWebsite
import app.lansalor.shareText
import app.analytics.TrackScreenView
import app.ui.canScheduleExactAlarms
import app.ui.isPlatformAvailable
import app.ui.requestExactAlarmPermission
import types.replacePaywallType
import settings.component.GetProNow
import settings.component.SettingContainer
import settings.component.SettingItem
import java.time.LocalTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    context: Context = LocalContext.current,
    model: SettingsViewModel = hiltViewModel(),
    navController: NavHostController,
    analytics: Analytics = LocalAnalytics.current,
) {
    TrackScreenView("setting_screen_view")
    // The hour and minute come from one read of the clock. The result only seeds the picker.
    val (hour, minute) = LocalTime.now().let { it.hour to it.minute }
    // rememberTimePickerState keeps its state across recompositions, so the clock values are used
    // only when the state is first created; later readings of the clock do not move the picker.
    val timePickerState = rememberTimePickerState(initialHour = hour, initialMinute = minute)
    // The Unit key makes this block run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val hasAlarmPermission = context.canScheduleExactAlarms()
        // The alarm permission is read before init so the model starts with that state, and init
        // runs before either branch below touches the switches.
        model.init(
            navController = navController,
            hasAlarmPermission = hasAlarmPermission
        )
        // Both permissions are required. For example, if notifications are granted but exact
        // alarms are not, the else branch runs and both switches are set to off.
        if (
            context.hasNotificationPermission() &&
            context.canScheduleExactAlarms()
        ) {
            model.onNotificationsAllowed()
        } else {
            // These calls pass isNotify = false, unlike the user-driven updateDaily(it) and
            // updateReminder(it) in SettingsSection, which leave that argument at its default.
            model.updateDaily(false, isNotify = false)
            model.updateReminder(false, isNotify = false)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        FenraToTopBar(stringResource(StringResources.settings), navController)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The click repeats the platform check through invokeIf. The analytics event sits
            // outside that block, so it is logged on every click.
            if (!model.isPremium() && context.isPlatformAvailable()) {
                GetProNow(
                    onClick = {
                        invokeIf(context.isPlatformAvailable()) {
                            navController.navigate("route_paywall/{paywallType}".replacePaywallType())
                        }
                        analytics.logEvent("settings_click_remove_ads")
                    }
                )
            }
            // While loading, the spinner replaces the whole section, so no switch can be changed
            // until the model finishes.
            if (model.isLoading()) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 48.dp)
                )
            } else {
                // The saved-state values must be set before navigate. At that point
                // currentBackStackEntry is still the settings entry; after navigate it would be
                // the permission screen.
                SettingsSection(
                    viewModel = model,
                    onClick = {
                        navController.navigate("themeSelect")
                    },
                    onNotificationSelected = { notificationType ->
                        // Passed to the permission screen through the current entry's saved state
                        navController.currentBackStackEntry?.savedStateHandle?.set("previous_screen", "settings")
                        navController.currentBackStackEntry?.savedStateHandle?.set("notification_type", notificationType)
                        navController.navigate("notificationPermission")
                    }
                )
            }
        }
    }
    // The dialog sits outside the scrolling Column, and the model alone decides whether it is
    // shown.
    if (model.isTimePickerVisible()) {
        // Confirm passes the picker's hour and minute to onTimeSelected, then closes the dialog.
        // Cancel closes it and also turns daily off, so opening the picker on an enabled daily
        // notification and cancelling leaves daily disabled.
        TimePickerDialog(
            onDismissRequest = model::onTimePickerDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = {
                        val (selectedHour, selectedMinute) = timePickerState.hour to timePickerState.minute
                        model.onTimeSelected(selectedHour, selectedMinute)
                        model.onTimePickerDismissRequest()
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        model.onTimePickerDismissRequest()
                        model.updateDaily(false, isNotify = false)
                    }
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        ) {
            // This TimePicker shares timePickerState with the confirm button, which reads hour and
            // minute at click time.
            TimePicker(state = timePickerState)
        }
    }
}

@Composable
fun SettingsSection(
    viewModel: SettingsViewModel,
    onClick: () -> Unit = {},
    onNotificationSelected: (String) -> Unit = {},
    analytics: Analytics = LocalAnalytics.current
) {
    // The cast requires the composition to be hosted with an Activity as its LocalContext; any
    // other context type makes it throw.
    val activity = LocalContext.current as Activity
    val reviewManager = rememberReviewManager()
    SettingContainer(modifier = Modifier.padding(top = 16.dp)) {
        // Each switch shows a model getter, and its new value goes straight to the model through a
        // method reference.
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_touch,
            title = stringResource(StringResources.global_touching),
            hasSwitch = true,
            checked = viewModel.isGlobalTouchingEnabled(),
            onCheckedChange = viewModel::onGlobalTouchingPreferenceChanged
        )
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_volume,
            title = stringResource(StringResources.counting_by_volume_key),
            hasSwitch = true,
            checked = viewModel.isCountingByVolumeKeyEnabled(),
            onCheckedChange = viewModel::onCountingByVolumeKeyPreferenceChanged
        )

        // Daily Dhikr Notification
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_notification,
            title = stringResource(StringResources.daily_dhikr_notification),
            subtitle = viewModel.dailyNotificationTime(),
            hasSwitch = true,
            checked = viewModel.isDailyNotificationEnabled(),
            onCheckedChange = {
                val hasNotificationPermission = activity.hasNotificationPermission()
                if (!hasNotificationPermission && it) {
                    // The permission screen is opened only when switching on without notification
                    // permission. Switching off without that permission falls through to the alarm
                    // check.
                    onNotificationSelected("notification_daily")
                } else if (!activity.canScheduleExactAlarms()) {
                    // This branch runs for both on and off when exact alarms are not allowed. The
                    // model is not updated, so the switch keeps showing the model's current value.
                    activity.requestExactAlarmPermission()
                } else {
                    // This is reached when turning on with both permissions, or turning off with
                    // exact alarms allowed. Tapping the row instead of the switch opens the time
                    // picker, but only while daily is enabled.
                    viewModel.updateDaily(it)
                }
            },
            onClick = {
                if (!viewModel.isDailyNotificationEnabled()) return@SettingItem
                viewModel.showTimePicker()
            },
        )
        // The reminder is only offered while the daily notification is off
        AnimatedVisibility(visible = viewModel.isDailyNotificationEnabled().not()) {
            // The reminder switch follows the same three branches as the daily switch, and tags
            // the permission request with its own type.
            SettingItem(
                modifier = Modifier.padding(top = 8.dp),
                icon = IconResources.ic_notification,
                title = stringResource(StringResources.reminder_notification),
                hasSwitch = true,
                checked = viewModel.isReminderNotificationEnabled(),
                onCheckedChange = {
                    val hasNotificationPermission = activity.hasNotificationPermission()
                    if (!hasNotificationPermission && it) {
                        onNotificationSelected("notification_reminder")
                    } else if (!activity.canScheduleExactAlarms()) {
                        activity.requestExactAlarmPermission()
                    } else {
                        viewModel.updateReminder(it)
                    }
                },
            )
        }
        // This row runs the onClick passed in by SettingsScreen, which navigates to themeSelect.
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_theme,
            title = stringResource(StringResources.theme),
            onClick = onClick
        )
        // The website is opened before the event is logged.
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_apps,
            title = stringResource(StringResources.other_apps),
            onClick = {
                activity.openWebsite()
                analytics.logEvent("settings_click_other_apps")
            }
        )
        // Unlike the other-apps and share rows, this row logs no analytics event.
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_rate,
            title = stringResource(StringResources.rate_app),
            onClick = {
                reviewManager.launchReview(activity)
            }
        )
        // Both strings are read from the activity at click time. Message and title are passed to
        // shareText in that order.
        SettingItem(
            modifier = Modifier.padding(top = 8.dp),
            icon = IconResources.ic_share,
            title = stringResource(StringResources.share_app),
            onClick = {
                val title = activity.getString(StringResources.share_title)
                val message = activity.getString(StringResources.share_message)
                activity.shareText(message, title)
                analytics.logEvent("settings_click_share_apps")
            }
        )
    }
}
