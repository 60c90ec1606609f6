/*
 * Drives the counter view model directly, with no UI, over the app's real preferences. Each check
 * writes an app-start count into UserPreferences, asks the view model to re-evaluate, then reads
 * its state flow. The rate prompt is expected on multiples of three except multiples of twelve,
 * and never again once it is dismissed or marked shown. The premium offer, read through
 * isCounting, is expected on multiples of four until paused. Both view models in a test share the
 * one preferences store, so the order of writes and calls within a test decides the results.
 */
package counter

import androidx.test.core.app.ApplicationProvider
import app.lansalor.PremiumStatusRepository
import app.prefs.UserPreferences
import com.valmeno.digitaltasbeeh.ZikirApp
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.AddDhikrUseCase
import usecase.GetAppStartCountUseCase
import usecase.IsUserPremiumUseCase
import usecase.RestoreDhikrUseCase
import usecase.UpdateDhikrUseCase

/** The counter view model's prompt rules, over the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class CounterRulesTest {
    private val app: ZikirApp = ApplicationProvider.getApplicationContext()
    private val prefs = UserPreferences(app)

    private fun viewModel() = ValmenoViewModel(
        app, AddDhikrUseCase(app.useCases), UpdateDhikrUseCase(app.useCases),
        RestoreDhikrUseCase(prefs, app.useCases), IsUserPremiumUseCase(PremiumStatusRepository(prefs)),
        GetAppStartCountUseCase(prefs), prefs,
    )

    /**
     * Polls every 20 ms for at most three seconds and then returns silently, so a timeout only
     * shows up when the assertion that follows fails.
     */
    private fun within(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun ratePromptShowsOnEveryThirdStartButTheTwelfthsUntilDismissedOrRated() {
        val vm = viewModel()
        fun shownAt(start: Int): Boolean {
            prefs.setAppStartCounter(start)
            vm.updatePrompt()
            return vm.state.value.showPrompt
        }
        // Worked case: of starts 0 to 27, the multiples of three are 3, 6, 9, 12, 15, 18, 21, 24
        // and 27, and 12 and 24 drop out as multiples of twelve; 0 is not shown.
        assertEquals(listOf(3, 6, 9, 15, 18, 21, 27), (0..27).filter(::shownAt))

        vm.dismissPrompt()
        within { !shownAt(30) }
        assertFalse(shownAt(30))

        val rated = viewModel()
        rated.markReminderShown()
        prefs.setAppStartCounter(33)
        rated.updatePrompt()
        assertFalse(rated.state.value.showPrompt)
    }

    @Test
    fun premiumDialogOffersOnEveryFourthStartUntilDismissed() {
        val vm = viewModel()
        fun offeredAt(start: Int): Boolean {
            prefs.setAppStartCounter(start)
            vm.maybeStartCounting()
            return vm.state.value.isCounting
        }
        assertEquals(listOf(false, false, true), listOf(0, 3, 4).map(::offeredAt))
        vm.pause()
        assertFalse(offeredAt(8))
    }
}
