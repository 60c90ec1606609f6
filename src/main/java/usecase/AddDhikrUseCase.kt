/*
 * Inserts the given dhikr through the repository, and must be called from a coroutine.
 */
package usecase

import app.domain.AppRepository
import com.valmeno.digitaltasbeeh.domain.model.Dhikr

class AddDhikrUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(dhikr: Dhikr) = repository.insertDhikr(dhikr)
}
