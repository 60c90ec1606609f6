/*
 * Deletes the given dhikr through the repository, and must be called from a coroutine.
 */
package yb

import app.domain.AppRepository
import com.valmeno.digitaltasbeeh.domain.model.Dhikr

class DeleteDhikrUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(dhikr: Dhikr) = repository.deleteDhikr(dhikr)
}
