/*
 * Runs the app's activity under Robolectric to check paywall navigation, premium status, banner
 * and interstitial ads, and the network monitor. It controls the environment through
 * BillingClient's test purchases, the interstitial test fill and the connectivity callbacks.
 * launch opens either the first-start paywall or, with the open_dhikr_screen extra, the counter;
 * the paywall opens from the counter only in tests that install ShadowGoogleApiAvailability.
 * Purchases change the premium status only when billing refreshes, either after the network
 * returns or through a direct refresh call. Billing and ad state is static and outlives a test, so
 * the After method resets it.
 */
package paywall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.StringResources
import app.lansalor.NetworkMonitor
import app.lansalor.NetworkState
import app.lansalor.SubscriptionTier
import app.prefs.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.valmeno.digitaltasbeeh.R
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import start.ShadowGoogleApiAvailability

/** The paywall, premium status, ads and network jobs, run from the app's own activity and graph. */
@RunWith(RobolectricTestRunner::class)
class PaywallJobsTest {
    private val app: ZikirApp get() = ApplicationProvider.getApplicationContext()

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Test purchases, launched flows and the interstitial fill are held statically on their
     * classes, so each is reset after every test so that it does not carry into the next.
     */
    @After fun clearStandIns() {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS)
        BillingClient.launchedFlows.clear()
        InterstitialAd.testFill = null
    }

    private fun launch(openDhikrScreen: Boolean = false): ActivityScenario<ComposeActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (openDhikrScreen) intent.putExtra("open_dhikr_screen", true)
        // Waiting for Compose to settle puts the first destination, and any ad it triggers, in
        // place before the test acts.
        return ActivityScenario.launch<ComposeActivity>(intent).also { compose.waitForIdle() }
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Walks the decor view's tree depth first and reports whether any AdView is attached; the
     * tests expect one for free users and none for premium users.
     */
    private fun hasBanner(scenario: ActivityScenario<ComposeActivity>): Boolean {
        var found = false
        fun scan(view: View) {
            if (view is AdView) found = true
            if (view is ViewGroup) for (i in 0 until view.childCount) scan(view.getChildAt(i))
        }
        scenario.onActivity { scan(it.window.decorView) }
        return found
    }

    private fun networkComesBack() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls onAvailable on every registered callback, as the system does when a network
        // connects, then gives Compose time to recompose.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        compose.waitForIdle()
    }

    /**
     * A purchase of the yearly subscription product in the given state.
     */
    private fun yearlyPurchase(state: Int) =
        Purchase(listOf("dt_yearly_without_discount_trial"), state, "token", true)

    @Test
    fun firstStartPaywallListsOffersAndAPurchaseAttemptLeavesTheUserFree() {
        launch().use { scenario ->
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertExists()
            compose.onNodeWithText(text(StringResources.premiumTitle)).performScrollTo().performClick()
            compose.onNodeWithText(text(R.string.purchase_title)).performScrollTo().performClick()
            compose.waitForIdle()

            // Selecting the lifetime offer and tapping purchase launches exactly one billing flow,
            // for the premium product, and since nothing was bought the user stays free.
            assertEquals("premium", BillingClient.launchedFlows.single().productDetailsParamsList.single().productDetails.productId)
            assertEquals(false, UserPreferences(app).isUserPremium())
            assertTrue(hasBanner(scenario))

            // Skipping leaves the flow for the counter.
            compose.onNodeWithText(text(R.string.skip)).performScrollTo().performClick()
            compose.waitForIdle()
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertDoesNotExist()
        }
    }

    @Test
    fun theNetworkComingBackRefreshesBillingAndAPurchaseMakesTheUserPremium() {
        // Without this install the paywall stays closed, as
        // withoutPlayServicesThePaywallStaysClosed shows.
        ShadowGoogleApiAvailability.install(app)
        launch(openDhikrScreen = true).use { scenario ->
            assertTrue(hasBanner(scenario))

            BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, yearlyPurchase(Purchase.PurchaseState.PURCHASED))
            // The returning network triggers a billing refresh, which reads the purchased
            // subscription set just above.
            networkComesBack()

            scenario.onActivity { assertEquals(SubscriptionTier.PREMIUM, it.userPremiumStateManager.getStatusFlow().value) }
            assertEquals(true, UserPreferences(app).isUserPremium())
            assertFalse(hasBanner(scenario))
            // For a premium user, the counter's first action, which opens the paywall for free
            // users, is gone.
            compose.onNodeWithText(text(StringResources.firstActionText)).assertDoesNotExist()
        }
    }

    /**
     * The last clickable node with the Button role on the counter is the settings button; the tap
     * navigates, so it also counts as a destination change in the interstitial tests.
     */
    private fun openSettings() =
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()

    @Test
    fun removeAdsAndGetProOpenThePaywallAndCancelReturns() {
        ShadowGoogleApiAvailability.install(app)
        launch(openDhikrScreen = true).use {
            compose.onNodeWithText(text(StringResources.firstActionText)).performClick()
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertExists()
            compose.onNodeWithText(text(R.string.cancel)).performScrollTo().performClick()
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertDoesNotExist()

            openSettings()
            compose.onNodeWithText(text(StringResources.getProTitle)).performClick()
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertExists()
        }
    }

    @Test
    fun withoutPlayServicesThePaywallStaysClosed() {
        launch(openDhikrScreen = true).use {
            compose.onNodeWithText(text(StringResources.firstActionText)).performClick()
            compose.onNodeWithText(text(StringResources.yearlyTitle)).assertDoesNotExist()
            openSettings()
            compose.onNodeWithText(text(StringResources.global_touching)).assertExists()
            compose.onNodeWithText(text(StringResources.getProTitle)).assertDoesNotExist()
        }
    }

    /**
     * Counts calls to show and, when failsToShow is set, reports a show failure through the
     * callback the app installed.
     */
    private class RecordingAd(val failsToShow: Boolean = false) : InterstitialAd() {
        var shows = 0
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        override fun show(activity: Activity) {
            shows++
            if (failsToShow) fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(0, "Internal error.", "test"))
        }
    }

    @Test
    fun interstitialIsShownOnDestinationChangeForFreeUsersOnly() {
        // testFill makes this the ad the app receives when it loads an interstitial.
        val freeAd = RecordingAd().also { InterstitialAd.testFill = it }
        launch(openDhikrScreen = true).use { scenario ->
            assertEquals(1, freeAd.shows)
            // Recomposing the activity's content is no destination change.
            networkComesBack()
            // Recomposing after the network returns shows no ad; only navigating to settings adds
            // a show.
            assertEquals(1, freeAd.shows)
            openSettings()
            assertEquals(2, freeAd.shows)
            BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, yearlyPurchase(Purchase.PurchaseState.PURCHASED))
            // The refresh stores premium in preferences, which the second launch below reads, so
            // no interstitial is shown there.
            scenario.onActivity { it.billingDataSource.refresh() }
        }

        val premiumAd = RecordingAd().also { InterstitialAd.testFill = it }
        launch(openDhikrScreen = true).use { assertEquals(0, premiumAd.shows) }
    }

    @Test
    fun anInterstitialThatFailsToShowIsLoadedAgainForTheNextDestination() {
        val ad = RecordingAd(failsToShow = true).also { InterstitialAd.testFill = it }
        launch(openDhikrScreen = true).use {
            // The first show fails and the app loads again; testFill returns the same object, so
            // the next destination counts a second show.
            assertEquals(1, ad.shows)
            openSettings()
            assertEquals(2, ad.shows)
        }
    }

    @Test
    fun networkMonitorReportsTheConnectivityCallbacks() = runBlocking {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val states = mutableListOf<NetworkState>()
        // With runBlocking and Unconfined, collection starts at once and registers the callback
        // before single() reads it.
        val job = launch(Dispatchers.Unconfined) { NetworkMonitor(app).observeNetwork().toList(states) }

        val callback = shadowOf(connectivityManager).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        callback.onAvailable(network)
        // The repeated onAvailable for the same network adds nothing: the expected list holds
        // Available only once.
        callback.onAvailable(network)
        callback.onLosing(network, 0)
        callback.onLost(network)
        callback.onUnavailable()
        // Cancelling the collector must unregister the callback, which the last assertion checks.
        job.cancelAndJoin()

        assertEquals(listOf(NetworkState.Available, NetworkState.Losing, NetworkState.Lost, NetworkState.Unavailable), states)
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }
}
