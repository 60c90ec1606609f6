/*
 * Builds the billing manager, the premium status repository and the offers view model directly
 * over UserPreferences, and checks offer selection, how purchases are launched, and how reported
 * purchases map to the premium tier. The properties are lazy, and JUnit makes a new test instance
 * for each test, so every test gets fresh objects over the same preferences. Test purchases and
 * launched flows live statically on BillingClient, so both product types and the flow list are
 * cleared after each test.
 */
package paywall

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.lansalor.BillingManager
import app.lansalor.PremiumStatusRepository
import app.lansalor.SubscriptionTier
import app.prefs.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import usecase.IsUserPremiumUseCase

/** The rules the paywall and the premium status rest on. */
@RunWith(RobolectricTestRunner::class)
class PaywallRulesTest {
    private val app: ZikirApp get() = ApplicationProvider.getApplicationContext()
    private val repository by lazy { PremiumStatusRepository(UserPreferences(app)) }
    private val billing by lazy { BillingManager(repository) }
    private val model by lazy { InAppOffersViewModel(billing, IsUserPremiumUseCase(repository), UserPreferences(app)) }

    @After fun clearStandIn() {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS)
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP)
        BillingClient.launchedFlows.clear()
    }

    /**
     * Collects the keys of all selected items; selection is exclusive, so after any selectOffer
     * this holds exactly one key.
     */
    private fun selected() = model.uiState.value.items.filter { it.isSelected }.map { it.key }

    @Test
    fun theFirstOfferStartsSelectedAndSelectingLeavesExactlyOne() {
        val items = model.uiState.value.items
        assertEquals(listOf("dt_yearly_with_discount_trial", "dt_yearly_without_discount_trial", "premium"), items.map { it.key })
        assertEquals(listOf("dt_yearly_with_discount_trial"), selected())
        // Only the discounted offer carries a compare price: the regular yearly one's.
        assertEquals(listOf(items[1].sku, "", ""), items.map { it.price })

        model.selectOffer(items[2])
        assertEquals(listOf("premium"), selected())
    }

    @Test
    fun subscriptionsAreBoughtThroughAnOfferAndTheLifetimeProductWithout() {
        // A set-up activity is needed because a billing flow is launched from an activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val items = model.uiState.value.items

        model.selectOffer(items[1])
        model.purchaseSelectedOffer(activity)
        model.selectOffer(items[2])
        model.purchaseSelectedOffer(activity)

        // Each purchase launched one flow holding a single product, in the order of the two calls.
        val (yearly, lifetime) = BillingClient.launchedFlows.map { it.productDetailsParamsList.single() }
        assertEquals("dt_yearly_without_discount_trial", yearly.productDetails.productId)
        assertNotNull(yearly.offerToken)
        assertEquals("premium", lifetime.productDetails.productId)
        // The subscription is bought through an offer token, while the lifetime in-app product
        // carries none.
        assertNull(lifetime.offerToken)
    }

    @Test
    fun premiumOnlyWhileBillingReportsAKnownProductAsPurchased() {
        // Replaces the test purchases of one product type, leaving none when purchase is null,
        // then refreshes billing so the repository's status reflects them.
        fun statusWith(productType: String, purchase: Purchase?): SubscriptionTier {
            BillingClient.setTestPurchases(productType, *listOfNotNull(purchase).toTypedArray())
            billing.refresh()
            return repository.getStatusFlow().value
        }
        val inApp = BillingClient.ProductType.INAPP

        // Worked cases: a pending premium purchase stays free, and a purchased product other than
        // premium stays free; only a purchased premium gives the premium tier.
        assertEquals(SubscriptionTier.FREE, statusWith(inApp, Purchase(listOf("premium"), Purchase.PurchaseState.PENDING, "t", false)))
        assertEquals(SubscriptionTier.FREE, statusWith(inApp, Purchase(listOf("other"), Purchase.PurchaseState.PURCHASED, "t", true)))
        assertEquals(SubscriptionTier.PREMIUM, statusWith(inApp, Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "t", false)))
        // The premium tier is also written through to preferences, and it is cleared again below.
        assertEquals(true, UserPreferences(app).isUserPremium())
        // A refunded or expired purchase is no longer reported, and the user is free again.
        assertEquals(SubscriptionTier.FREE, statusWith(inApp, null))
        assertEquals(false, UserPreferences(app).isUserPremium())
    }
}
