/*
 * Sets up Firebase Remote Config with in-code defaults and a twelve-hour minimum fetch interval,
 * fetches and activates values, and reads boolean flags from it.
 */
package app.lansalor

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigManager {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * getFlag falls back to these values while no fetched values are active, so a key must be
     * spelled here exactly as it is passed to getFlag.
     */
    private val defaults = hashMapOf(
        "interstitial_first_time" to 120,
        "admob_limit" to 0,
        "periodic_notification" to false,
        "one_time_request_notification" to false,
        "app_open_enabled" to false,
        "interstitial_acitive_status" to false,
        "onboarding_paywall_active_status" to true,
    )

    fun fetchConfig() {
        remoteConfig.fetchAndActivate()
        val firebaseRemoteConfig = Firebase.remoteConfig
        firebaseRemoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // 12 × 60 × 60 = 43,200 seconds; fetches inside that window are served from cached
                // values.
                minimumFetchIntervalInSeconds = 12L * 60 * 60
            }
        )
        firebaseRemoteConfig.setDefaultsAsync(defaults)
        firebaseRemoteConfig.fetchAndActivate()
    }

    fun getFlag(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }
}
