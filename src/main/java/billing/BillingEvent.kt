package billing

/**
 * What the billing layer reports to the paywall.
 */
sealed class BillingEvent {
    /** The products of [BillingSkus] that billing knows, by SKU, each with one entry per offer. */
    data class PurchasesUpdated(val productDetails: Map<String, List<ProductInfo>>) : BillingEvent()
}
