/*
 * Holds the state of a dhikr counting screen in one MutableStateFlow and changes it through small
 * methods that the UI calls. At construction it restores the saved dhikr in the background and
 * reads the sound, vibration, background and hint settings from UserPreferences. Counting changes
 * only the flow. persistCount and saveDhikrIfNeeded later write the count, and each picks its
 * route by whether the dhikr has an id. The prompt and counting flags come from the app start
 * count, combined with flags kept in memory that dismissPrompt and pause set.
 */
package com.valmeno.digitaltasbeeh.presentation.dhikr_screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dhikr.ui.DhikrState
import model.ZikirmatikUiState
import com.valmeno.digitaltasbeeh.domain.model.toEntity
import app.prefs.UserPreferences
import usecase.AddDhikrUseCase
import usecase.GetAppStartCountUseCase
import usecase.IsUserPremiumUseCase
import usecase.RestoreDhikrUseCase
import usecase.UpdateDhikrUseCase

class ValmenoViewModel(
    application: Application,
    private val addDhikrUseCase: AddDhikrUseCase,
    private val updateDhikrUseCase: UpdateDhikrUseCase,
    private val restoreDhikrUseCase: RestoreDhikrUseCase,
    private val isUserPremiumUseCase: IsUserPremiumUseCase,
    private val getAppStartCountUseCase: GetAppStartCountUseCase,
    private val preferences: UserPreferences
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Every change goes through update, so coroutines running on IO each apply their change to the
     * latest value rather than a stale copy.
     */
    private val _uiState = MutableStateFlow(ZikirmatikUiState())
    val state = _uiState

    /**
     * Read once when the ViewModel is built and not refreshed afterwards.
     */
    val isPremium = isUserPremiumUseCase()

    /**
     * Once dismissPrompt sets this, updatePrompt hides the prompt for the rest of this ViewModel's
     * life.
     */
    private var isMilestoneShown = false

    /**
     * Getters, so each read in updatePrompt or maybeStartCounting calls the use case or
     * preferences again.
     */
    private val appStartCount get() = getAppStartCountUseCase()
    private val isReminderShown get() = preferences.isUserRateUs() == true


    /**
     * Becomes true only after the restore finishes, so saveDhikrIfNeeded cannot act on the default
     * empty dhikr.
     */
    private var isDhikrLoaded = false

    init {
        loadInitialState()
    }

    fun loadInitialState() {
        restoreDhikr()
        // Preferences load synchronously, so they may be in place before the restored dhikr
        // arrives.
        loadPreferences()
    }

    private fun restoreDhikr() {
        viewModelScope.launch(Dispatchers.IO) {
            val restored = restoreDhikrUseCase()
            // Only dhikr is copied, so preference fields set in the meantime are kept.
            _uiState.update { it.copy(dhikr = restored) }
            isDhikrLoaded = true
        }
    }


    private fun loadPreferences() {
        // A missing preference falls back to sound and vibration off, background 0, and
        // keepScreenOn and showHint on.
        _uiState.update {
            it.copy(
                soundEnabled = preferences.getSoundMode() ?: false,
                vibrationEnabled = preferences.getVibrateMode() ?: false,
                selectedIndex = preferences.getBackgroundIndex() ?: 0,
                keepScreenOn = preferences.isGlobalTouchingActive() ?: true,
                showHint = preferences.isCountingByVolumeKeyActive() ?: true,
            )
        }
    }


    fun increment() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { current ->
                current.copy(dhikr = current.dhikr.copy(count = current.dhikr.count + 1))
            }
        }
    }

    fun decrement() {
        viewModelScope.launch(Dispatchers.IO) {
            // The new count is computed inside update, so rapid decrements each take one; the
            // floor keeps it at zero, never negative.
            _uiState.update { current ->
                val currentCount = current.dhikr.count
                val updatedCount = if (currentCount != 0) currentCount - 1 else 0
                current.copy(dhikr = current.dhikr.copy(count = updatedCount))
            }
        }
    }

    private fun resetDhikr() {
        viewModelScope.launch(Dispatchers.IO) {
            // A fresh DhikrState with its default values; its id is then stored as the current
            // dhikr id.
            val reset = DhikrState()
            _uiState.update { it.copy(dhikr = reset) }
            preferences.setCurrentDhikrId(state.value.dhikr.id)
        }
    }


    fun markReminderShown() {
        // isReminderShown reads this flag, so updatePrompt stops showing the prompt from then on.
        preferences.setIsUserRateUs(true)
    }

    fun dismissPrompt() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(showPrompt = false) }
            isMilestoneShown = true
        }
    }

    fun hideAddDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(showAddDialog = false) }
        }
    }

    fun hideInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(showInfo = false) }
        }
    }

    fun showInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(showInfo = true) }
        }
    }

    fun persistCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // With an id, the use case updates the dhikr; without one, the count is kept only in
            // preferences as unrecorded.
            if (state.value.dhikr.hasId()) updateDhikr() else saveCount()
        }
    }

    fun saveDhikrIfNeeded() {
        // Skipped when the count is zero or the restore has not finished; a counted dhikr without
        // an id opens the add dialog instead of being written.
        if (state.value.dhikr.count != 0 && isDhikrLoaded) {
            viewModelScope.launch(Dispatchers.IO) {
                if (state.value.dhikr.hasId()) updateDhikr() else showAddDialog()
            }
        }
    }

    fun showAddDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(showAddDialog = true) }
        }
    }

    private fun saveCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both writes read state.value when the coroutine runs, not when persistCount was
            // called.
            preferences.setUnRecordedDhikrCount(state.value.dhikr.count)
            preferences.setLastContinuedDhikrCount(state.value.dhikr.count)
        }
    }

    private fun updateDhikr() {
        viewModelScope.launch(Dispatchers.IO) {
            val dhikr = state.value.dhikr
            // Receives the DhikrState itself, whereas addDhikr converts it with toEntity.
            updateDhikrUseCase(dhikr)
            preferences.setLastContinuedDhikrCount(state.value.dhikr.count)
            Firebase.analytics.logEvent("update_dhikr", null)
        }
    }

    fun resetCounter() {
        // Logged before resetDhikr's coroutine starts.
        Firebase.analytics.logEvent("reset_dhikr", null)
        resetDhikr()
    }

    fun editDhikr(name: String, description: String) {
        // Runs synchronously and leaves the count and id unchanged.
        _uiState.update { it.copy(dhikr = it.dhikr.copy(name = name, description = description)) }
    }

    fun addDhikr() {
        // Read before launching, so a reset called right after cannot empty the dhikr first.
        val dhikrEntity = state.value.dhikr.toEntity()
        viewModelScope.launch(Dispatchers.IO) {
            addDhikrUseCase(dhikrEntity)
            Firebase.analytics.logEvent("add_dhikr", null)
        }
    }


    // Prompt appears on every third app start, skipping every twelfth, until dismissed or the reminder was shown.
    fun updatePrompt() {
        val count = appStartCount
        // Example: counts 3, 6, 9 and 15 show the prompt; 12 and 24 do not; 0 never does.
        val shouldShow = count > 0 &&
                count % 3 == 0 &&
                !isReminderShown &&
                !isMilestoneShown &&
                count % 12 != 0
        _uiState.update { it.copy(showPrompt = shouldShow) }
    }

    private var isPaused = false

    fun maybeStartCounting() {
        val count = appStartCount
        // Example: app starts 4, 8 and 12 turn counting on. This never turns it off, and once
        // pause has run it never turns it on again.
        if (count > 0 && count % 4 == 0 && !isPaused) {
            _uiState.update { it.copy(isCounting = true) }
        }
    }


    fun pause() {
        // Nothing shown here sets this back to false.
        isPaused = true
        _uiState.update { it.copy(isCounting = false) }
    }


    fun selectNextDhikr() {
        viewModelScope.launch(Dispatchers.IO) {
            val lastIndex = state.value.items.lastIndex
            val nextIndex =
                if (state.value.selectedIndex < lastIndex) state.value.selectedIndex + 1 else 0
            _uiState.update { it.copy(selectedIndex = nextIndex) }
            // Saved so that loadPreferences restores the same background on the next start.
            preferences.setBackgroundIndex(nextIndex)
        }
    }

    fun toggleVibration() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(vibrationEnabled = !it.vibrationEnabled) }
            // Toggles the stored value on its own rather than writing the new state, so the two
            // stay in step only if they matched at load; a never-stored value reads as false.
            preferences.setVibrateMode(!preferences.getVibrateMode()!!)
        }
    }

    fun toggleSound() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(soundEnabled = !it.soundEnabled) }
            // Same as vibration: a never-stored sound value reads as its default, false.
            preferences.setSoundMode(!preferences.getSoundMode()!!)
        }
    }

    fun showPrompt() {
        viewModelScope.launch(Dispatchers.IO) {
            // Shows the prompt without checking any of updatePrompt's conditions.
            _uiState.update { it.copy(showPrompt = true) }
        }
    }


}
