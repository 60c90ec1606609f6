/*
 * Builds the counting screen in Compose: a colored full-screen column with a top bar, an optional
 * name box, the counter section, a bottom toolbar and up to four dialogs. Every value shown comes
 * from the view model's state and premium flows, and every user action goes back to the view
 * model, to the navigation controller or to analytics. A lifecycle observer ties screen visibility
 * to the view model: each resume reloads state and starts a five-second timer, and each pause
 * cancels that timer and persists the count. The dialogs are plain branches on boolean fields in
 * the state, so the view model opens and closes each one by flipping its flag.
 */
package app.dhikr.ui

import android.app.Activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController

import app.analytics.Analytics
import app.analytics.LocalAnalytics

import app.lansalor.SubscriptionTier
import app.lansalor.VolumeKeyEventHandler
import androidx.compose.ui.res.dimensionResource
import app.lansalor.invokeIf
import app.lansalor.playClickSound
import app.lansalor.vibrate

import dialogs.PurchaseDialog
import dialogs.showRateDialog
import dialogs.showResetDialog
import dialogs.SaveDialog

import dimens.Dimens

import app.ui.isPlatformAvailable
import types.replacePaywallType

import app.review.launchReview
import app.review.rememberReviewManager

import app.analytics.TrackScreenView
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel

import java.util.Timer

import kotlin.concurrent.schedule

@Composable
fun DhikrScreen(
    lifecycle: Lifecycle,
    navController: NavHostController,
    viewModel: ValmenoViewModel,
    analytics: Analytics = LocalAnalytics.current
) {
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsState()
    val isUserPremium by viewModel.isPremium.collectAsState()
    // True when the name has at least one non-whitespace character; it picks the inner column's
    // arrangement, whether the name box is drawn and which modifier valmenoModifier returns.
    val fenraToNotEmpty = uiState.dhikr.name.isNotBlank()
    // Requires the composable to be hosted directly in an Activity context; any other context
    // makes this cast throw. The activity is needed later to launch the review flow.
    val activity: Activity = context as Activity
    val ratingState = rememberReviewManager()

    TrackScreenView("dhikr_screen_view")

    // Keyed on lifecycle only, so the observer is registered once per lifecycle and replaced only
    // when a different lifecycle is passed in.
    DisposableEffect(lifecycle) {
        // The purchase-dialog timer of the last resume, cancelled on pause and dispose.
        var timer: Timer? = null
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // These two calls run on every resume, in this order, before the timer is created.
                viewModel.updatePrompt()
                viewModel.loadInitialState()
                // Offer the purchase dialog after a short delay unless the user is already premium
                timer = Timer("purchaseDialog", false)
                timer?.schedule(5000L) {
                    if (isUserPremium != SubscriptionTier.PREMIUM) {
                        viewModel.maybeStartCounting()
                    }
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // Cancelling on pause keeps a pending task from firing while the screen is not
                // visible; persistCount then runs whether or not a timer was pending.
                timer?.cancel()
                viewModel.persistCount()
            }
        }
        lifecycle.addObserver(observer)
        // Cancels the last timer and unregisters the observer, so nothing reaches the view model
        // after this screen leaves the composition.
        onDispose {
            timer?.cancel()
            lifecycle.removeObserver(observer)
        }
    }

    // Receives the showHint flag and the increment and decrement callbacks, and wraps the whole
    // screen as its content.
    VolumeKeyEventHandler(uiState.showHint, viewModel::increment, viewModel::decrement) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(uiState.items[uiState.selectedIndex].backgroundColor)
                .clickable(enabled = uiState.keepScreenOn) { viewModel.increment() }
        ) {
            // The boolean passed here is true for any tier other than PREMIUM. The trailing lambda
            // always logs the click, but it navigates to the paywall route only when
            // isPlatformAvailable(context) holds.
            topSection(
                Modifier
                    .fillMaxWidth()
                    .displayCutoutPadding()
                    .statusBarsPadding()
                    .padding(top = dimensionResource(Dimens.topBarPadding))
                    .padding(horizontal = 10.dp),
                navController,
                isUserPremium != SubscriptionTier.PREMIUM
            ) {
                analytics.logEvent("dhikr_screen_click_remove_ads")
                invokeIf(isPlatformAvailable(context)) {
                    navController.navigate(replacePaywallType("route_paywall/{paywallType}"))
                }
            }

            // weight(1f) gives this column all the height left between the top and bottom
            // sections.
            Column(
                modifier = Modifier.fillMaxSize().weight(1f),
                verticalArrangement = if (fenraToNotEmpty) Arrangement.Top else Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This repeats the fenraToNotEmpty check, so the name box and the layout
                // arrangement always agree.
                if (uiState.dhikr.name.isNotBlank()) {
                    // Shares height with the counter section's weight of 4: the name box gets 2 of
                    // 6 parts, one third, and the counter gets two thirds. A long name scrolls
                    // inside its rounded box.
                    Box(modifier = Modifier.weight(2f).fillMaxWidth()) {
                        Text(
                            text = uiState.dhikr.name,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(8.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(10.dp))
                                .padding(16.dp)
                                .verticalScroll(rememberScrollState()),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

                ValmenoSection(
                    valmenoModifier(fenraToNotEmpty),
                    uiState.items[uiState.selectedIndex].primaryColor,
                    uiState.items[uiState.selectedIndex].secondaryColor,
                    uiState.dhikr.count,
                    onReset = { viewModel.showInfo() },
                    onSave = {
                        // Saving is only offered once something has been counted
                        if (uiState.dhikr.count != 0) {
                            viewModel.showAddDialog()
                        }
                    },
                    onTap = {
                        viewModel.increment()
                        if (uiState.vibrationEnabled) {
                            context.vibrate()
                        }
                        if (uiState.soundEnabled) {
                            context.playClickSound()
                        }
                    }
                )
            }

            BottomSection(
                Modifier.fillMaxWidth().wrapContentSize(),
                uiState.vibrationEnabled,
                uiState.soundEnabled,
                onVibrateClick = { viewModel.toggleVibration() },
                onSoundClick = { viewModel.toggleSound() },
                onColorChange = viewModel::selectNextDhikr,
                onStarClick = viewModel::showPrompt,
                onSettingsClick = { navController.navigate("settings") }
            )

            // Only the confirm callback marks the reminder as shown and launches the review;
            // dismissing just clears the prompt.
            if (uiState.showPrompt) {
                showRateDialog(
                    {
                        viewModel.dismissPrompt()
                        viewModel.markReminderShown()
                        ratingState.launchReview(activity)
                    },
                    { viewModel.dismissPrompt() }
                )
            }

            if (uiState.showInfo) {
                // The first callback only hides the dialog; the second logs the reset, hides the
                // dialog and clears the counter.
                showResetDialog(
                    { viewModel.hideInfo() },
                    {
                        analytics.logEvent("dhikr_reset")
                        viewModel.hideInfo()
                        viewModel.resetCounter()
                    }
                )
            }

            if (uiState.showAddDialog) {
                SaveDialog(
                    { name, description ->
                        if (name.isEmpty()) return@SaveDialog
                        // When the dhikr already has an id, nothing is saved and the dialog just
                        // closes. Otherwise the name and description are set, the dhikr is added,
                        // the counter is reset and the app navigates to "fenrato", in that order.
                        if (!uiState.dhikr.hasId()) {
                            analytics.logEvent("dhikr_add")
                            viewModel.editDhikr(name, description)
                            viewModel.addDhikr()
                            viewModel.resetCounter()
                            navController.navigate("fenrato")
                        }
                        viewModel.hideAddDialog()
                    },
                    { viewModel.hideAddDialog() }
                )
            }

            if (uiState.isCounting) {
                // Both callbacks call pause; only the first one also opens the paywall route.
                PurchaseDialog(
                    {
                        viewModel.pause()
                        navController.navigate(replacePaywallType("route_paywall/{paywallType}"))
                    },
                    { viewModel.pause() }
                )
            }
        }
    }
}


/**
 * Must be called inside a ColumnScope because weight and align exist only there. True gives weight
 * 4 and horizontal centering, which pairs with the name box's weight 2. False, the default, only
 * wraps the content, so the parent's centered arrangement positions it.
 */
@Composable
fun ColumnScope.valmenoModifier(adsEnabled: Boolean = false): Modifier {
    val modifier: Modifier
    if (adsEnabled) {
        modifier = Modifier.weight(4f).align(Alignment.CenterHorizontally)
    } else {
        modifier = Modifier.wrapContentSize()
    }

    return modifier
}
