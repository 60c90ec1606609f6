/*
 * Starts as loading with no offers, so a spinner shows first.
 */
package paywall

import model.PaywallSkuUiState

data class PaywallUiState(
    val isLoading: Boolean = true,
    val items: List<PaywallSkuUiState> = emptyList(),
)
