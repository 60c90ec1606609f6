// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms:play-services-ads), which is not
// served here. It loads no ad: every load fails with "no fill" unless a test sets its own ad in testFill.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        /** For tests only: the ad every load delivers; null (the default) answers "no fill". */
        var testFill: InterstitialAd? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            val ad = testFill
            // Calls back at once, on the caller's thread; the library loads asynchronously.
            if (ad != null) loadCallback.onAdLoaded(ad)
            else loadCallback.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
