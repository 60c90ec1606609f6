/*
 * Builds the list of purchasable offers from billing purchase-update events, and lets the screen
 * select one offer and buy it. On construction it collects the billing manager's event stream.
 * Each PurchasesUpdated event rebuilds the list from the known SKUs, adds a price, title, colour,
 * badge and labels chosen by SKU key, selects the first offer and publishes the result through
 * offersState. selectOffer moves the selection flag, and purchaseSelectedOffer reads that flag
 * back to start a subscription or a one-time purchase.
 */
package com.valmeno.digitaltasbeeh.presentation.onboarding

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lansalor.BillingManager
import billing.BillingEvent
import billing.BillingSkus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.PaywallSkuUiState
import paywall.PaywallUiState
import app.prefs.UserPreferences
import app.di.StringResources
import app.theme.palette06
import app.theme.palette07
import usecase.IsUserPremiumUseCase

class InAppOffersViewModel(
    private val billingDataSource: BillingManager,
    private val isUserPremiumUseCase: IsUserPremiumUseCase,
    private val preferences: UserPreferences
) : ViewModel() {

    private val offersState = MutableStateFlow(PaywallUiState())
    /**
     * uiState is the same flow instance as offersState, so every update is visible through it.
     */
    val uiState: MutableStateFlow<PaywallUiState> = offersState

    init {
        observePurchases()
    }

    private fun observePurchases() {
        viewModelScope.launch {
            billingDataSource.events().collect { event ->
                if (event is BillingEvent.PurchasesUpdated) {
                    updateOffers(event)
                }
            }
        }
    }

    private fun updateOffers(event: BillingEvent.PurchasesUpdated) = viewModelScope.launch {

        // Keeps only product entries whose key is listed in BillingSkus.skus.
        val productDetailsMap = event.productDetails.filter { it.key in BillingSkus.skus }

        // A SKU whose detail list is empty is skipped, and only the first details entry of each
        // SKU is used. The id falls back from offerId to productId and then to an empty string.
        val offersList = productDetailsMap.mapNotNull { (sku, productDetailList) ->
            val productDetails = productDetailList.firstOrNull() ?: return@mapNotNull null
            PaywallSkuUiState(
                key = sku,
                id = productDetails.offerId ?: productDetails.productId ?: "",
                sku = productDetails.formattedPrice ?: "",
                price = getOfferPrice(sku, event),
                titleRes = getOfferTitleRes(sku),
                color = getOfferColor(sku),
                trialInfoRes = findTrialBadgeRes(sku),
                labelRes = getOfferLabelRes(sku),
                footerLabelRes = getOfferLabelRes(sku)
            )
        }
        // Each rebuilt list opens with its first offer selected, set in place on the item. An
        // empty list has no offer selected.
        offersList.firstOrNull()?.isSelected = true

        offersState.update {
            it.copy(isLoading = false, items = offersList)
        }
    }

    fun selectOffer(offerItem: PaywallSkuUiState) {
        viewModelScope.launch {
            val items = offersState.value.items
                .map { it.copy(isSelected = false) }
            // The match uses id and sku rather than reference, because the argument may be an
            // older copy of the item. If nothing matches, every offer ends up unselected.
            val selectedItem = items.firstOrNull { it.id == offerItem.id && it.sku == offerItem.sku }
            selectedItem?.let { it.isSelected = true }
            offersState.update { it.copy(isLoading = false, items = items) }
        }
    }

    fun purchaseSelectedOffer(context: Context) {
        // Does nothing when no offer is selected.
        val selectedItem = uiState.value.items.firstOrNull { it.isSelected } ?: return

        // The SKU key decides between the subscription flow and the one-time purchase flow.
        if (billingDataSource.isSubscription(selectedItem.key))
            billingDataSource.subscribe(context, selectedItem.key)
        else
            billingDataSource.purchase(context, selectedItem.key)
    }

    /**
     * Calls the use case again on every read.
     */
    val premiumState get() = isUserPremiumUseCase()

    // The discounted yearly offer shows the price of the regular yearly product.
    private fun getOfferPrice(key: String, event: BillingEvent.PurchasesUpdated): String =
        when (key) {
            "dt_yearly_with_discount_trial" -> {
                // If the regular yearly product is missing, the price is an empty string. Every
                // other key also gets an empty price.
                event.productDetails["dt_yearly_without_discount_trial"]
                    ?.firstOrNull()
                    ?.formattedPrice
                    ?: ""
            }
            else -> {
                ""
            }
        }

    /**
     * Both labelRes and footerLabelRes come from this method. Any key other than the two listed
     * gets the default label.
     */
    private fun getOfferLabelRes(key: String): Int =
        when (key) {
            "dt_yearly_without_discount_trial" -> {
                StringResources.yearlyLabel
            }
            "premium" -> StringResources.premiumLabel
            else -> {
                StringResources.defaultLabel
            }
        }

    /**
     * Only the yearly and premium keys get a title.
     */
    private fun getOfferTitleRes(key: String): Int? =
        when (key) {
            "dt_yearly_without_discount_trial" -> {
                StringResources.yearlyTitle
            }
            "premium" -> StringResources.premiumTitle
            else -> null
        }

    /**
     * The offer's palette colour, or null for other keys.
     */
    private fun getOfferColor(key: String): Color? =
        when (key) {
            "dt_yearly_without_discount_trial" -> {
                palette07
            }
            "premium" -> palette06
            else -> null
        }

    /**
     * Only the yearly key without a discount gets a trial badge.
     */
    private fun findTrialBadgeRes(key: String): Int? =
        when (key) {
            "dt_yearly_without_discount_trial" -> {
                StringResources.yearlyTrialBadge
            }
            else -> null
        }
}
