package com.valmeno.digitaltasbeeh.presentation.splash

import androidx.lifecycle.ViewModel
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the splash until the notification check has answered, and picks the start route: the
 * onboarding paywall flow once, on the first start, then the dhikr screen.
 */
class SplashViewModel(
    private val preferences: UserPreferences
) : ViewModel() {

    private val ready = MutableStateFlow(false)

    private val destination = MutableStateFlow<String?>(null)

    init {
        // != false treats a missing (null) flag as a first start.
        destination.value = if (preferences.isShowOnboarding() != false) {
            // Cleared as soon as the route is chosen, so onboarding is picked only once even if
            // that flow is left early.
            preferences.setShowOnboarding(false)
            "route_onboarding"
        } else {
            "dhikr"
        }
    }

    fun isReady(): Boolean = ready.value

    fun startDestination(): StateFlow<String?> = destination

    fun onNotificationChecked() {
        // isReady is a plain read of this value; it stays false until this call.
        ready.value = true
    }
}
