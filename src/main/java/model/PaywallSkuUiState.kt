/*
 * Holds one paywall offer's texts, colour and selection flag, and isSelected can be changed in
 * place.
 */
package model

import androidx.compose.ui.graphics.Color

data class PaywallSkuUiState(
    val key: String,
    val id: String,
    val sku: String,
    val price: String,
    val titleRes: Int?,
    val color: Color?,
    val trialInfoRes: Int?,
    val labelRes: Int,
    val footerLabelRes: Int,
    var isSelected: Boolean = false,
)
