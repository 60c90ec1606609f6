package paywall

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valmeno.digitaltasbeeh.R
import com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel

/**
 * The first-start flow: the paywall's offers, left by skipping to the dhikr screen, which then
 * replaces it on the back stack.
 */
@Composable
fun PaywallFlowScreen(
    navController: NavController,
    model: InAppOffersViewModel = hiltViewModel(),
) {
    PaywallOffers(
        model = model,
        closeLabel = R.string.skip,
        onClose = {
            navController.navigate("dhikr") {
                // inclusive drops the onboarding entry too, so back from the dhikr screen does not
                // return to the paywall.
                popUpTo("route_onboarding") { inclusive = true }
            }
        }
    )
}
