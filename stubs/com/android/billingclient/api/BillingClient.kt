// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here. It has
// only the members app.lansalor.BillingManager calls. It answers product queries from the product ids
// asked for, answers every purchase as unpaid (pending), and owns no purchase unless a test sets one
// through BillingClient.setTestPurchases; it keeps the flows launched for tests to read.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingClient(private val purchasesUpdatedListener: PurchasesUpdatedListener) {
    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Becomes ready and reports OK at once, where the real client binds to the Play Store
        // service and reports the result later.
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Returns details for every product id asked for, where the real client returns only
        // products set up for the app on Google Play.
        listener.onProductDetailsResponse(
            BillingResult(BillingResponseCode.OK),
            params.productList.map { ProductDetails(it.productId, it.productType) }
        )
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), testPurchases[params.productType].orEmpty())
    }

    /** Every purchase is answered as unpaid: a pending purchase that is never completed. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launchedFlows += params
        val products = params.productDetailsParamsList.map { it.productDetails.productId }
        // The listener hears of the purchase before this method returns, where the real client
        // reports it only after the user goes through the Play purchase screen.
        purchasesUpdatedListener.onPurchasesUpdated(
            BillingResult(BillingResponseCode.OK),
            listOf(Purchase(products, Purchase.PurchaseState.PENDING, "pending-" + products.joinToString(), false))
        )
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Answers OK for any token, where the real client checks the purchase with Google Play.
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
    }

    companion object {
        private val testPurchases = mutableMapOf<String, List<Purchase>>()

        /** For tests only: every billing flow launched. */
        val launchedFlows = mutableListOf<BillingFlowParams>()

        fun newBuilder(context: Context) = Builder()

        /** For tests only: the purchases the stand-in owns for a product type (none by default). */
        fun setTestPurchases(productType: String, vararg purchases: Purchase) {
            testPurchases[productType] = purchases.toList()
        }
    }
}

class Purchase(
    val products: List<String>,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(val productId: String, val productType: String) {
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails() else null
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) listOf(SubscriptionOfferDetails("$productId-base")) else null

    class OneTimePurchaseOfferDetails {
        val formattedPrice = STAND_IN_PRICE
    }

    class SubscriptionOfferDetails(val offerToken: String) {
        val offerId: String? = null
        val pricingPhases = PricingPhases()
    }

    class PricingPhases {
        val pricingPhaseList = listOf(PricingPhase())
    }

    class PricingPhase {
        val formattedPrice = STAND_IN_PRICE
    }

    private companion object {
        /**
         * A fixed price text for every product, where real details carry the price set for the
         * product on Google Play.
         */
        const val STAND_IN_PRICE = "0.00"
    }
}

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails!!, offerToken)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
