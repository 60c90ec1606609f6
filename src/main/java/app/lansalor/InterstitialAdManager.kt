/*
 * Keeps one interstitial ready for the given context and shows it on request. Loading starts in
 * the constructor and runs again after each dismissal or failed show. The load callbacks and the
 * show callbacks both write the single held-ad field, which showAd reads. The ad unit for each
 * load is picked by the preference-driven limit check.
 */
package app.lansalor

import android.content.Context
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.prefs.UserPreferences

/**
 * Loads an interstitial on construction and reloads it after each dismissal or failed show, so at
 * most one ad is held at a time.
 */
class InterstitialAdManager(
    private val activity: Context,
    private val preferences: UserPreferences,
) {

    /**
     * Null until a load succeeds, and null again after a failed load, a dismissal or a failed
     * show; showAd does nothing while it is null.
     */
    private var interstitialAd: InterstitialAd? = null

    init {
        loadAd()
    }

    private fun reloadAd() {
        loadAd()
    }

    private fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }

    private fun isAdLimitReached(): Boolean {
        // A missing status counts as 1, which is not over the limit; only 2 or more is, so 2 picks
        // the premium unit.
        val status = preferences.adLimitStatus() ?: 1
        return status > 1
    }

    private fun loadAd() {
        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                setInterstitialAd(ad)
                super.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                setInterstitialAd(null)
                super.onAdFailedToLoad(loadAdError)
            }
        }
        // Only a ComponentActivity triggers a load; any other context leaves the field null, so
        // showAd stays a no-op.
        if (activity is ComponentActivity) {
            InterstitialAd.load(
                activity,
                if (isAdLimitReached()) AD_UNIT_ID_PREMIUM else AD_UNIT_ID_FREE,
                AdRequest.Builder().build(),
                callback
            )
        }
    }

    fun showAd(callback: (() -> Unit)? = null) {
        if (interstitialAd != null && activity is ComponentActivity) {
            // The callback is set before show so that dismissal and failure are both caught; each
            // clears the field and starts a fresh load.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    setInterstitialAd(null)
                    reloadAd()
                    // The caller's callback runs only after a dismissal, not after a failed show.
                    callback?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    setInterstitialAd(null)
                    reloadAd()
                }

                override fun onAdShowedFullScreenContent() {}
            }
            interstitialAd!!.show(activity)
        }
    }

    companion object {
        private const val AD_UNIT_ID_FREE = "YOUR_AD_UNIT_ID_FREE"
        private const val AD_UNIT_ID_PREMIUM = "YOUR_AD_UNIT_ID_PREMIUM"
    }
}
