package billing

/**
 * One offer of a billing product: a subscription offer, or the one-time offer (no offer id).
 */
data class ProductInfo(
    val offerId: String?,
    val formattedPrice: String?,
    val productId: String?,
)
