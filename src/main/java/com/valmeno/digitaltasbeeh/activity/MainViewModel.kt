/*
 * Counts app launches in preferences and compares the count with a threshold from AdConfig to
 * decide whether interstitial ads may run. Past that threshold, a repeating coroutine timer marks
 * an ad as due after each configured interval. The billing source's premium state is mirrored into
 * adVisibility. showAd shows the interstitial only when that value is false, the launch count is
 * past the threshold and the timer has fired. The ad's completion callback restarts the timer and
 * clears the due flag. In init, the launch count is incremented before the threshold is loaded,
 * and both come before the ready flag and the timer read them.
 */
package com.valmeno.digitaltasbeeh.activity

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valmeno.digitaltasbeeh.billing.BillingDataSource
import config.AdConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import common.AdProvider
import prefs.PreferencesManager

class MainViewModel(
    private val adProvider: AdProvider,
    private val billingDataSource: BillingDataSource,
    private val preference: PreferencesManager
) : ViewModel() {


    private var interstitialJob: Job? = null
    private val shouldShowAd = mutableStateOf(false)

    private val adReady = mutableStateOf(false)

    private val adVisibility = MutableLiveData(false)
    /**
     * Stays 5 until loadAdThreshold replaces it during init.
     */
    private var adThreshold: Int = 5

    init {
        viewModelScope.launch {
            billingDataSource.getPremiumState().asFlow().collect {
                adVisibility.value = it
            }
        }
        incrementLaunchCount()
        loadAdThreshold()
        updateShowAd()
        scheduleInterstitial()
    }

    private fun scheduleInterstitial() {
        // A missing stored count counts as 1. With a threshold of 5, the timer starts only once
        // the stored count is 6 or more.
        val count = preference.getLaunchCount() ?: 1
        if (count > adThreshold) {
            // Cancelling first keeps at most one timer running, because this also runs after every
            // shown ad.
            cancelInterstitialJob()
            interstitialJob = startInterstitialTimer()
        }
    }

    private fun cancelInterstitialJob() {
        interstitialJob?.cancel()
        interstitialJob = null
    }

    private fun updateShowAd() {
        // Uses the same comparison as scheduleInterstitial, so at init adReady is true exactly
        // when a timer was scheduled.
        setAdReady((preference.getLaunchCount() ?: 1) > adThreshold)
    }

    private fun loadAdThreshold() {
        adThreshold = AdConfig.loadThreshold().toInt()
    }

    // Flags the interstitial as due again after every configured interval.
    private fun startInterstitialTimer(): Job {
        return viewModelScope.launch {
            if (!isActive) return@launch
            while (true) {
                // Seconds are converted to milliseconds. The loop only ends when
                // cancelInterstitialJob or onCleared cancels the job.
                delay(AdConfig.intervalSeconds() * 1000)
                setShouldShowAd(true)
            }
        }
    }

    private fun incrementLaunchCount() {
        // On a first launch with nothing stored, this writes 2.
        val count = preference.getLaunchCount() ?: 1
        val updated = count + 1
        if (updated > Int.MAX_VALUE) {
            preference.setLaunchCount(adThreshold + 1)
        } else {
            preference.setLaunchCount(updated)
        }
    }

    override fun onCleared() {
        cancelInterstitialJob()
        super.onCleared()
    }

    fun getShouldShowAd(): Boolean = shouldShowAd.value

    fun getAdReady(): Boolean = adReady.value

    fun getAdVisibility() = adVisibility

    fun showAd(activity: ComponentActivity) {
        // All three conditions must hold, so a true premium state suppresses the ad even when it
        // is ready and due.
        if (adVisibility.value!!.not() && getAdReady() && getShouldShowAd()) {
            // The callback restarts the interval, so the next ad is due one full interval after
            // this one ends.
            adProvider.showInterstitial(activity) {
                scheduleInterstitial()
                setShouldShowAd(false)
            }
        }
    }


    fun setShouldShowAd(value: Boolean) {
        shouldShowAd.value = value
    }

    fun setAdReady(value: Boolean) {
        adReady.value = value
    }
}
