/*
 * Saves a screen DhikrState by turning it into an entity with toEntity and passing that to the
 * repository's update.
 */
package usecase

import app.dhikr.ui.DhikrState
import app.domain.AppRepository
import com.valmeno.digitaltasbeeh.domain.model.toEntity

class UpdateDhikrUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(dhikr: DhikrState) = repository.updateDhikr(dhikr.toEntity())
}
