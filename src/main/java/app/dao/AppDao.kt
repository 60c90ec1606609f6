package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    @Query("SELECT * FROM Dhikr")
    fun getAllDhikr(): Flow<List<Dhikr>>

    @Query("SELECT * FROM Dhikr WHERE id = :id")
    suspend fun getDhikr(id: Int): Dhikr?

    @Insert
    suspend fun insertDhikr(dhikr: Dhikr)

    @Update
    suspend fun updateDhikr(dhikr: Dhikr)

    @Delete
    suspend fun deleteDhikr(dhikr: Dhikr)
}
