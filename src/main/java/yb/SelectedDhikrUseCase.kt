package yb

import app.prefs.UserPreferences

/**
 * The selection is the id of the counter's current dhikr, kept in the preferences.
 */
class SelectedDhikrUseCase(private val preferences: UserPreferences) {
    /**
     * Int.MIN_VALUE when nothing is selected, the same marker RestoreDhikrUseCase checks for.
     */
    fun index(): Int = preferences.getCurrentDhikrId() ?: Int.MIN_VALUE

    fun select(id: Int) = preferences.setCurrentDhikrId(id)
}
