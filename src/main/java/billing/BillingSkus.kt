package billing

object BillingSkus {
    val subscriptions = listOf("dt_yearly_with_discount_trial", "dt_yearly_without_discount_trial")
    val inApps = listOf("premium")

    /** Offers are listed in this order. */
    val skus = subscriptions + inApps
}
