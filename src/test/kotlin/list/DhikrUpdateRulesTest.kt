/*
 * Exercises the update view model against the app's real repository. One row is stored, loaded
 * into the form by id, then edited through the setters. isValid is checked after each edit, and
 * save is expected to write only while the form is loaded, the name is not blank and the target
 * count is not negative. Loading and saving finish asynchronously, so the test polls instead of
 * asserting at once.
 */
package list

import androidx.test.core.app.ApplicationProvider
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.UpdateDhikrUseCase
import yb.GetDhikrUseCase

/** The update form's validity and the save that rests on it, over the app's repository. */
@RunWith(RobolectricTestRunner::class)
class DhikrUpdateRulesTest {
    private val app: ZikirApp get() = ApplicationProvider.getApplicationContext()
    private val repository get() = app.useCases

    private fun stored(): List<Dhikr> = runBlocking { repository.getAllDhikr().first() }

    /**
     * Polls every 10 ms and, once five seconds have passed without the condition holding, fails
     * with the message what.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { what }
            Thread.sleep(10)
        }
    }

    @Test
    fun saveIsAllowedOnlyForALoadedFormWithANameAndANonNegativeTarget() {
        runBlocking {
            // Clearing the table first lets single() below hold, since it throws unless exactly
            // one row is stored.
            stored().forEach { repository.deleteDhikr(it) }
            repository.insertDhikr(Dhikr(name = "Subhanallah", count = 3, description = "after prayer"))
        }
        val row = stored().single()
        val model = DhikrUpdateViewModel(GetDhikrUseCase(repository), UpdateDhikrUseCase(repository))

        // Not loaded yet: invalid, and save writes nothing.
        assertFalse(model.isValid())
        model.save()

        model.loadDhikr(row.id)
        waitFor("loaded and valid") { model.isValid() }
        assertEquals(row.name to row.description, model.formState.value.let { it.name to it.description })

        model.setName("  ")
        waitFor("blank name invalid") { !model.isValid() }
        model.setName("Allahu Akbar")
        waitFor("valid again") { model.isValid() }
        model.setTargetCount(-1)
        waitFor("negative target invalid") { !model.isValid() }
        model.save()
        // A save that writes nothing gives no event to wait for, so a fixed pause gives any write
        // time to land before the rows are compared.
        Thread.sleep(200)
        assertEquals(listOf(row), stored())

        model.setTargetCount(33)
        waitFor("valid with target") { model.isValid() }
        model.save()
        // The row keeps its id and description; only the name and count change, and the target
        // count set on the form is stored as the row's count.
        waitFor("saved") { stored() == listOf(row.copy(name = "Allahu Akbar", count = 33)) }
    }
}
