package app.data

import app.dao.AppDao
import app.domain.AppRepository
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import kotlinx.coroutines.flow.Flow

class AppRepositoryImpl(
    private val dao: AppDao,
    private val preferences: UserPreferences,
) : AppRepository {
    override fun getAllDhikr(): Flow<List<Dhikr>> = dao.getAllDhikr()

    override suspend fun getDhikr(id: Int): Dhikr? = dao.getDhikr(id)

    override suspend fun insertDhikr(dhikr: Dhikr) = dao.insertDhikr(dhikr)

    override suspend fun updateDhikr(dhikr: Dhikr) = dao.updateDhikr(dhikr)

    override suspend fun deleteDhikr(dhikr: Dhikr) = dao.deleteDhikr(dhikr)
}
