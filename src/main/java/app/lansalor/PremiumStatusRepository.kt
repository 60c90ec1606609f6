/*
 * Holds the subscription tier in a StateFlow that starts at FREE. Whenever the tier is set or
 * refreshed, it is mirrored into preferences as a premium boolean.
 */
package app.lansalor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.prefs.UserPreferences

class PremiumStatusRepository(
    private val preferences: UserPreferences,
) {

    private val statusFlow = MutableStateFlow(SubscriptionTier.FREE)
    private val publicStatusFlow = statusFlow

    suspend fun setStatus(status: SubscriptionTier) {
        statusFlow.emit(status)
        preferences.setIsUserPremium(status == SubscriptionTier.PREMIUM)
    }

    fun getStatusFlow() = publicStatusFlow

    /**
     * A StateFlow's first returns its current value without waiting, so this reads the tier
     * synchronously.
     */
    fun isPremium(): Boolean = runBlocking { getStatusFlow().first() == SubscriptionTier.PREMIUM }

    fun refreshPremium() {
        preferences.setIsUserPremium(isPremium())
    }
}
