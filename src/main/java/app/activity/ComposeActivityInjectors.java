package app.activity;

import app.lansalor.BillingManager;
import app.lansalor.InterstitialAdManager;
import app.lansalor.NetworkMonitor;
import app.lansalor.PremiumStatusRepository;
import app.prefs.UserPreferences;

import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity;

/**
 * Field setters used by the component; they assign the fields on ComposeActivity directly.
 */
public abstract class ComposeActivityInjectors {
    public static void setPremiumStatusRepository(ComposeActivity instance, PremiumStatusRepository repository) {
        instance.userPremiumStateManager = repository;
    }

    public static void setInterstitialAdManager(ComposeActivity instance, InterstitialAdManager manager) {
        instance.interstitialUtils = manager;
    }

    public static void setPreferences(ComposeActivity instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setBillingManager(ComposeActivity instance, BillingManager billingManager) {
        instance.billingDataSource = billingManager;
    }

    public static void setNetworkMonitor(ComposeActivity instance, NetworkMonitor monitor) {
        instance.networkConnectivityObserver = monitor;
    }
}
