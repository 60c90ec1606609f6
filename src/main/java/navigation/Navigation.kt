/*
 * Builds the app's navigation graph: one NavHost maps route strings to screens, and each screen
 * gets the shared NavHostController so it can navigate by these route names. Path arguments arrive
 * as strings in the entry's bundle and are converted here. The notification permission screen
 * instead reads values left on the previous entry's saved state handle.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dhikr.ui.DhikrScreen
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel
import fenrato.FenraToScreen
import evnovio.EvnoVioShowcase
import notificationpermission.NotificationPermissionScreen
import paywall.InAppOffersScreen
import paywall.PaywallFlowScreen
import presentation.dhikrupdate.DhikrUpdateScreen
import settings.screen.SettingsScreen
import types.PaywallType

/**
 * The default model comes from viewModel() outside the NavHost, so its owner is the caller's
 * ViewModelStoreOwner, not the dhikr back stack entry.
 */
@Composable
fun Navigation(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String,
    model: ValmenoViewModel = viewModel()
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // The entry's own lifecycle is passed, not the host's.
        composable("dhikr") { backStackEntry ->
            DhikrScreen(backStackEntry.lifecycle, navController, model)
        }
        composable("fenrato") {
            FenraToScreen(navController)
        }

        // Navigating to route_update_dhikr/7 gives the string "7", which toInt turns into 7; if
        // the bundle or the argument is null, nothing is drawn.
        composable(
            route = "route_update_dhikr/{dhikrId}",
            arguments = listOf(
                navArgument(
                    "dhikrId",
                    DhikrIdArgument.dhikrIdArgument
                )
            )
        ) { navBackStackEntry ->
            navBackStackEntry.arguments?.let { bundle ->
                bundle.getString("dhikrId")?.let { id ->
                    DhikrUpdateScreen(
                        navController = navController,
                        dhikrId = id.toInt()
                    )
                }
            }
        }

        composable(
            route = "route_onboarding"
        ) {
                PaywallFlowScreen(navController)
        }
        // No argument list is declared, so paywallType is read as a string; a missing value
        // becomes empty and falls to the else branch.
        composable(
            route = "route_paywall/{paywallType}",
        ) { navBackstackEntry ->
            val paywallType = navBackstackEntry
                .arguments
                ?.getString("paywallType")
                .orEmpty()

            // Every paywall type currently opens the trial offer.
            InAppOffersScreen(
                navController,
                paywallType = when (paywallType) {
                    PaywallType.TRIAL.toString() -> PaywallType.TRIAL
                    PaywallType.NORMAL.toString() -> PaywallType.TRIAL
                    else -> PaywallType.TRIAL
                },
            )
        }

        composable("settings") {
            SettingsScreen(navController = navController)
        }

        composable("themeSelect") {
            EvnoVioShowcase(navController = navController)
        }

        // The calling screen must put previous_screen and notification_type on its own
        // savedStateHandle before navigating here; either missing key becomes an empty string.
        composable("notificationPermission") {
            val previousScreen =
                navController.previousBackStackEntry?.savedStateHandle?.get<String>("previous_screen") ?: ""
            val notificationType =
                navController.previousBackStackEntry?.savedStateHandle?.get<String>("notification_type") ?: ""
            NotificationPermissionScreen(
                navController = navController,
                previousScreen = previousScreen,
                notificationType = notificationType
            )
        }


    }
}
