/*
 * Passes on the repository's Flow of dhikr lists, so callers collect it to follow changes.
 */
package yb

import app.domain.AppRepository
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import kotlinx.coroutines.flow.Flow

class GetAllDhikrUseCase(private val repository: AppRepository) {
    operator fun invoke(): Flow<List<Dhikr>> = repository.getAllDhikr()
}
