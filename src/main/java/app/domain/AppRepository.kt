package app.domain

import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import kotlinx.coroutines.flow.Flow

interface AppRepository {
    fun getAllDhikr(): Flow<List<Dhikr>>

    suspend fun getDhikr(id: Int): Dhikr?

    suspend fun insertDhikr(dhikr: Dhikr)

    suspend fun updateDhikr(dhikr: Dhikr)

    suspend fun deleteDhikr(dhikr: Dhikr)
}
