/*
 * Checks RestoreDhikrUseCase against a real UserPreferences and an in-memory Room database behind
 * AppRepositoryImpl. With nothing selected, the restored state carries only the unrecorded count.
 * After a dhikr is added and selected, the restored state comes from that row.
 */
package start

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.AppRepositoryImpl
import app.dhikr.ui.DhikrState
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.data.local.database.AppDatabase
import com.valmeno.digitaltasbeeh.domain.model.toEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.AddDhikrUseCase
import usecase.RestoreDhikrUseCase
import yb.GetAllDhikrUseCase
import yb.SelectedDhikrUseCase

@RunWith(RobolectricTestRunner::class)
class RestoreDhikrTest {
    @Test
    fun restoreGivesTheSelectedDhikrElseTheUnrecordedCount() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = UserPreferences(context)
        // An in-memory database starts empty for each test and leaves nothing on disk.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val repository = AppRepositoryImpl(database.getDao(), preferences)
        val restore = RestoreDhikrUseCase(preferences, repository)

        preferences.setUnRecordedDhikrCount(7)
        // No dhikr is selected yet, so only the unrecorded count of 7 is restored.
        assertEquals(DhikrState(count = 7), restore())

        AddDhikrUseCase(repository)(DhikrState(name = "Subhanallah", count = 33, description = "after prayer").toEntity())
        // single() fails unless exactly one row was saved; its generated id is needed for the
        // selection.
        val saved = GetAllDhikrUseCase(repository)().first().single()
        SelectedDhikrUseCase(preferences).select(saved.id)
        // Once a dhikr is selected, the row's count of 33 is restored instead of the unrecorded 7.
        assertEquals(DhikrState(saved.id, "Subhanallah", 33, "after prayer"), restore())
    }
}
