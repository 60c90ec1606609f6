package usecase

import app.dhikr.ui.DhikrState
import app.domain.AppRepository
import app.prefs.UserPreferences

/**
 * The stored current dhikr when one is selected, else an unnamed dhikr with the unrecorded count.
 */
class RestoreDhikrUseCase(
    private val preferences: UserPreferences,
    private val repository: AppRepository,
) {
    suspend operator fun invoke(): DhikrState {
        // Int.MIN_VALUE means no dhikr is selected; the repository is then not queried.
        val id = preferences.getCurrentDhikrId() ?: Int.MIN_VALUE
        val dhikr = if (id != Int.MIN_VALUE) repository.getDhikr(id) else null
        // A selected id with no stored row also falls back to the unrecorded count.
        return dhikr?.let { DhikrState(id = it.id, name = it.name, count = it.count, description = it.description) }
            ?: DhikrState(count = preferences.getUnRecordedDhikrCount() ?: 0)
    }
}
