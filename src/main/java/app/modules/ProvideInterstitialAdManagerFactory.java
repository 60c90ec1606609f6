package app.modules;

import android.app.Activity;

import app.lansalor.InterstitialAdManager;
import app.prefs.UserPreferences;

public final class ProvideInterstitialAdManagerFactory {
    private ProvideInterstitialAdManagerFactory() {}

    public static InterstitialAdManager provide(Activity activity, UserPreferences preferences) {
        return new InterstitialAdManager(activity, preferences);
    }
}
