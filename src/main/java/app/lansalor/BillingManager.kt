package app.lansalor

import android.app.Activity
import android.content.Context
import billing.BillingEvent
import billing.BillingSkus
import billing.ProductInfo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.valmeno.digitaltasbeeh.ZikirApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's billing layer. It connects on creation, reports the products of [BillingSkus] as
 * [BillingEvent.PurchasesUpdated], launches purchases, and sets the premium status from the
 * purchases billing reports as purchased.
 */
class BillingManager(
    private val premiumStatusRepository: PremiumStatusRepository,
) : PurchasesUpdatedListener, BillingClientStateListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // The last event is replayed, so a paywall opened later still gets the offers.
    private val events = MutableSharedFlow<BillingEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val productDetails = mutableMapOf<String, ProductDetails>()

    private val billingClient = BillingClient.newBuilder(ZikirApp.appContext())
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(this)
    }

    fun events(): Flow<BillingEvent> = events

    fun isSubscription(key: String): Boolean = key in BillingSkus.subscriptions

    /** A subscription is bought through its first offer. */
    fun subscribe(context: Context, key: String) {
        val details = productDetails[key] ?: return
        val offer = details.subscriptionOfferDetails?.firstOrNull() ?: return
        launchBillingFlow(
            context,
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offer.offerToken)
                .build()
        )
    }

    fun purchase(context: Context, key: String) {
        val details = productDetails[key] ?: return
        launchBillingFlow(
            context,
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        )
    }

    /** Queries products and purchases again, reconnecting first if the connection was lost. */
    fun refresh() {
        if (billingClient.isReady) {
            queryProducts()
            queryPurchases()
        } else {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProducts()
            queryPurchases()
        }
    }

    // refresh() reconnects.
    override fun onBillingServiceDisconnected() {}

    // A new purchase may still be pending, so the status comes from the purchases billing holds.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryPurchases()
        }
    }

    private fun launchBillingFlow(context: Context, params: BillingFlowParams.ProductDetailsParams) {
        billingClient.launchBillingFlow(
            context as Activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    private fun queryProducts() {
        queryProducts(BillingClient.ProductType.SUBS, BillingSkus.subscriptions)
        queryProducts(BillingClient.ProductType.INAPP, BillingSkus.inApps)
    }

    private fun queryProducts(productType: String, productIds: List<String>) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList.forEach { productDetails[it.productId] = it }
                events.tryEmit(
                    BillingEvent.PurchasesUpdated(
                        BillingSkus.skus.mapNotNull { sku -> productDetails[sku]?.let { sku to it.toProductInfo() } }.toMap()
                    )
                )
            }
        }
    }

    /** The status changes only when both product types answered. */
    private fun queryPurchases() {
        val purchases = mutableListOf<Purchase>()
        var answers = 0
        var failed = false
        for (productType in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            billingClient.queryPurchasesAsync(params) { billingResult, purchaseList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases += purchaseList else failed = true
                if (++answers == 2 && !failed) updatePremiumStatus(purchases)
            }
        }
    }

    /** PREMIUM while billing reports a purchased product of [BillingSkus], otherwise FREE. */
    private fun updatePremiumStatus(purchases: List<Purchase>) {
        val active = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { product -> product in BillingSkus.skus }
        }
        // Play refunds a purchase that is not acknowledged.
        active.filterNot { it.isAcknowledged }.forEach {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) {}
        }
        scope.launch {
            premiumStatusRepository.setStatus(if (active.isEmpty()) SubscriptionTier.FREE else SubscriptionTier.PREMIUM)
        }
    }

    private fun ProductDetails.toProductInfo(): List<ProductInfo> =
        subscriptionOfferDetails?.map {
            // The last pricing phase is the regular price, after any trial or discount.
            ProductInfo(it.offerId, it.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice, productId)
        } ?: listOf(ProductInfo(null, oneTimePurchaseOfferDetails?.formattedPrice, productId))
}
