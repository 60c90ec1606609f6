/*
 * Draws the paywall from InAppOffersViewModel's ui state and sends its buttons back to the model
 * or to a close callback. InAppOffersScreen and PaywallFlowScreen both render the shared
 * PaywallOffers body, and each gives its own close label and close action. PaywallOffers collects
 * the offer state and the premium state. While the offers load it shows a spinner. Otherwise it
 * shows one OfferItem per offer and the selected offer's footer. It calls onClose by itself once
 * the premium tier reaches PREMIUM. Choosing an offer and buying the chosen one are delegated to
 * the model.
 */
package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.di.FontResources
import app.di.StringResources
import app.lansalor.SubscriptionTier
import app.theme.palette28
import app.ui.scaledSp
import com.valmeno.digitaltasbeeh.R
import com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel
import model.PaywallSkuUiState
import types.PaywallType

/**
 * The paywall: every paywall type shows the same offers. It closes back to the previous screen,
 * also once the user is premium.
 */
@Composable
fun InAppOffersScreen(
    navController: NavController,
    paywallType: PaywallType,
    model: InAppOffersViewModel = hiltViewModel(),
) {
    // Passes cancel as the close label, where PaywallFlowScreen passes skip with its own close
    // route.
    PaywallOffers(model = model, closeLabel = R.string.cancel, onClose = { navController.popBackStack() })
}

/**
 * closeLabel is a string resource id. onClose runs from the close button and also when the user
 * turns premium, so it must be safe to call at either time.
 */
@Composable
internal fun PaywallOffers(model: InAppOffersViewModel, closeLabel: Int, onClose: () -> Unit) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsState()
    val premiumState by model.premiumState.collectAsState()

    // Keyed on premiumState, so the effect runs again on each change. A tier that is already
    // PREMIUM at first composition closes the screen at once.
    LaunchedEffect(premiumState) {
        if (premiumState == SubscriptionTier.PREMIUM) onClose()
    }

    // verticalScroll lets the whole column, buttons included, scroll on screens too short for the
    // offers.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = 24.dp)
                .height(90.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight,
            painter = painterResource(R.drawable.purchase_image),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(StringResources.getProTitle),
            fontSize = scaledSp(22),
            fontFamily = FontFamily(Font(FontResources.appFont, FontWeight.Bold)),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.purchase_message),
            fontSize = scaledSp(16),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        // While loading, the spinner replaces the list and footer. The buy button below is still
        // drawn but stays disabled unless an item is already selected.
        if (uiState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        } else {
            // Each row's click goes to selectOffer. Which row looks selected depends only on the
            // isSelected flags the model puts in uiState.
            uiState.items.forEach { item ->
                OfferItem(item = item, onClick = { model.selectOffer(item) })
            }
            // Only the first selected item's footer is shown. With no item selected, no footer
            // appears.
            uiState.items.firstOrNull { it.isSelected }?.let {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(it.footerLabelRes),
                    fontSize = scaledSp(14),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Enabled only while some item is selected. The purchase receives the LocalContext
        // captured at the top of this composable.
        Button(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            enabled = uiState.items.any { it.isSelected },
            onClick = { model.purchaseSelectedOffer(context) }
        ) {
            Text(text = stringResource(R.string.purchase_title), fontSize = scaledSp(16))
        }
        // Runs the same onClose as the premium effect, so Cancel pops the back stack and Skip
        // moves on to the dhikr screen.
        TextButton(onClick = onClose) {
            Text(text = stringResource(closeLabel), fontSize = scaledSp(14))
        }
    }
}

@Composable
private fun OfferItem(item: PaywallSkuUiState, onClick: () -> Unit) {
    // Offers without their own colour fall back to the theme's primary colour for both the title
    // and the selected border.
    val accent = item.color ?: MaterialTheme.colorScheme.primary
    // A selected row gets a 2dp accent border, and any other row a 1dp palette28 border. The
    // clickable sits before the inner padding, so the padded area also takes clicks.
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
            .border(if (item.isSelected) 2.dp else 1.dp, if (item.isSelected) accent else palette28, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) fills the free width, which pushes the price column to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // Uses titleRes when present, else labelRes, so every row has a title.
            Text(
                text = stringResource(item.titleRes ?: item.labelRes),
                fontSize = scaledSp(16),
                fontWeight = FontWeight.Bold,
                color = accent,
                style = MaterialTheme.typography.bodyMedium
            )
            // The trial line appears only for offers that carry trialInfoRes.
            item.trialInfoRes?.let {
                Text(text = stringResource(it), fontSize = scaledSp(12), style = MaterialTheme.typography.labelMedium)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The sku string is shown as the row's headline price.
            Text(text = item.sku, fontSize = scaledSp(16), fontWeight = FontWeight.Bold)
            // The regular price that a discounted offer is compared with.
            if (item.price.isNotEmpty()) {
                Text(
                    text = item.price,
                    fontSize = scaledSp(12),
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
