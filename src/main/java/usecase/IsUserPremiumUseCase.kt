/*
 * Passes on the repository's subscription tier StateFlow, so callers can read the current tier or
 * collect its changes.
 */
package usecase

import app.lansalor.PremiumStatusRepository
import app.lansalor.SubscriptionTier
import kotlinx.coroutines.flow.StateFlow

class IsUserPremiumUseCase(private val repository: PremiumStatusRepository) {
    operator fun invoke(): StateFlow<SubscriptionTier> = repository.getStatusFlow()
}
