/*
 * Hosts the app's Compose UI in one activity: a splash screen held until the splash view model is
 * ready, a themed Scaffold that shows a bottom banner only to free-tier users, and the navigation
 * graph. Injected managers supply premium status, network state, ad limits and billing. A
 * destination listener shows an interstitial on navigation for non-premium users, and a network
 * effect refreshes billing. After the content is set, onCreate switches to edge-to-edge immersive
 * mode, logs notification clicks, and resets scheduled work.
 */
package com.valmeno.digitaltasbeeh.presentation.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import app.analytics.Analytics
import app.analytics.LocalAnalytics
import app.prefs.UserPreferences
import app.lansalor.BillingManager
import app.lansalor.InterstitialAdManager
import app.lansalor.NetworkMonitor
import app.lansalor.NetworkState
import app.lansalor.NotificationScheduler
import app.lansalor.PremiumStatusRepository
import app.lansalor.SubscriptionTier
import app.theme.DigitaltasbeehTheme
import app.ui.cancelAllWork
import app.ui.enterImmersiveMode
import app.ui.isPlatformAvailable
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigation
import review.anchoredAdaptiveBanner
import review.notificationPermissionHandler

/**
 * Compose host activity. Hosts the edge-to-edge [Scaffold] (with a bottom banner for free users),
 * the app navigation via [navigation.Navigation], a billing refresh when the network is available,
 * and interstitial-ad hooks on destination changes.
 */
@AndroidEntryPoint
class ComposeActivity : Hilt_ComposeActivity(), NavController.OnDestinationChangedListener {

    /**
     * Hilt fills these lateinit fields during super.onCreate, so nothing may read them before that
     * call.
     */
    @Inject
    lateinit var userPremiumStateManager: PremiumStatusRepository

    @Inject
    lateinit var interstitialUtils: InterstitialAdManager

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var billingDataSource: BillingManager

    @Inject
    lateinit var networkConnectivityObserver: NetworkMonitor

    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * A new analytics object per activity instance, shared with the composables through
     * LocalAnalytics.
     */
    private val feedbackManager = Analytics()

    /**
     * Premium is checked synchronously on each call, separately from the premium flow collected in
     * onCreate, so an ad is requested on every destination change while isPremium() is false.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (!userPremiumStateManager.isPremium()) {
            interstitialUtils.showAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate; the splash stays visible for as long as isReady()
        // returns false.
        installSplashScreen().setKeepOnScreenCondition { !splashViewModel.isReady() }

        super.onCreate(savedInstanceState)

        setContent {
            val context = LocalContext.current
            val navController = rememberNavController()
            // Starts as FREE until the flow emits, so a premium user can briefly see the banner
            // slot.
            val premiumStatus by userPremiumStateManager.getStatusFlow().collectAsState(SubscriptionTier.FREE)
            val networkState by networkConnectivityObserver.observeNetwork().collectAsState(NetworkState.Unavailable)

            // Flag on the launching intent to open the dhikr screen directly
            val openDhikrScreen = intent.getBooleanExtra("open_dhikr_screen", false)

            // Both callbacks report to the splash view model, so its check is marked done whether
            // or not permission is granted.
            notificationPermissionHandler(
                onResult = { splashViewModel.onNotificationChecked() },
                onGranted = splashViewModel::onNotificationChecked,
            )

            DigitaltasbeehTheme {
                CompositionLocalProvider(LocalAnalytics provides feedbackManager) {
                    Scaffold(
                        bottomBar = {
                            if (premiumStatus == SubscriptionTier.FREE) {
                                // A null ad limit falls back to slot 1.
                                val count = preferences.adLimitStatus()
                                anchoredAdaptiveBanner(adSlot = count ?: 1)
                            }
                        },
                        contentWindowInsets = WindowInsets(0.dp),
                    ) { paddingValues ->
                        val startDestination = if (openDhikrScreen) {
                            "dhikr"
                        } else {
                            // The intent flag takes priority; otherwise the view model's value is
                            // used, and a null value also yields "dhikr".
                            splashViewModel.startDestination().value ?: "dhikr"
                        }
                        Navigation(
                            modifier = Modifier.padding(paddingValues),
                            navController = navController,
                            startDestination = startDestination,
                        )
                    }
                }

                // The key is a constant, so the effect adds the listener once and removes it only
                // when this content leaves composition.
                DisposableEffect("dy_main_activity") {
                    // Registering the activity itself routes navigation events to
                    // onDestinationChanged; onDispose unregisters it so the controller does not
                    // keep the activity after disposal.
                    navController.addOnDestinationChangedListener(this@ComposeActivity)
                    onDispose {
                        navController.removeOnDestinationChangedListener(this@ComposeActivity)
                    }
                }
            }

            // Refresh billing whenever connectivity becomes available.
            LaunchedEffect(networkState) {
                // The effect restarts on each change of networkState; refresh runs only when the
                // state is Available and the platform check passes.
                if (networkState == NetworkState.Available && isPlatformAvailable(context)) {
                    billingDataSource.refresh()
                }
            }
        }

        // Content draws edge-to-edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Called after the decor stops fitting system windows, so content draws behind bars that
        // are also hidden.
        enterImmersiveMode(this)

        // Track notification click analytics
        if (intent.hasExtra("custom_notification_data")) {
            // Logged once per activity creation whose intent carries the extra, with no
            // parameters.
            Firebase.analytics.logEvent("user_clicked_notification", null)
        }

        // Cancelling first means the schedule below is not cleared. Both run on every onCreate,
        // including recreations.
        cancelAllWork(this@ComposeActivity)
        NotificationScheduler().schedule(this)
    }
}
