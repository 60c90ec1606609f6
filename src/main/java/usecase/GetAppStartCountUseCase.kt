/*
 * Reads the stored app start counter, giving 0 when none is stored.
 */
package usecase

import app.prefs.UserPreferences

class GetAppStartCountUseCase(private val preferences: UserPreferences) {
    operator fun invoke(): Int = preferences.getAppStartCounter() ?: 0
}
