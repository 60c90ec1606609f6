/*
 * Loads one dhikr by id. A null result from the repository throws NullPointerException here.
 */
package yb

import app.domain.AppRepository
import com.valmeno.digitaltasbeeh.domain.model.Dhikr

class GetDhikrUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(id: Int): Dhikr = repository.getDhikr(id)!!
}
