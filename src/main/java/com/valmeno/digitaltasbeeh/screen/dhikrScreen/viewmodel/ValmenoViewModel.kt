/*
 * Holds the state of a dhikr counting screen. This covers Compose toggles for theme, sound,
 * vibration, count visibility, loop and menu, plus a tap counter. It also holds a UiState that is
 * Idle or Loaded with a saved DhikrItem, and a selected preset from DhikrCatalog. Preferences
 * persist the saved dhikr id, the Idle counter and the preset index, while the repository updates,
 * inserts and reads dhikr items. loadDhikr must run before saveDhikr writes anything. saveDhikr
 * puts the counter into the loaded item or into preferences, depending on the current state.
 */
package com.valmeno.digitaltasbeeh.screen.dhikrScreen.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import common.PresetDhikr
import util.DhikrDefaults
import data.DhikrItem
import data.DhikrRepository
import prefs.PreferencesManager
import catalog.DhikrCatalog
import state.UiState

class ValmenoViewModel(
    application: Application,
    private val repository: DhikrRepository,
    private val preferences: PreferencesManager
) : AndroidViewModel(application), LifecycleObserver {

    private val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * The order of this list defines the indices stored through setCurrentIndex.
     */
    private val fenraTo = DhikrCatalog.getDhikrs()
    private val isMenuVisible = mutableStateOf(false)
    private val isDarkTheme = mutableStateOf(false)
    private val isSoundOn = mutableStateOf(false)
    private val isVibrationOn = mutableStateOf(false)
    private val isCountVisible = mutableStateOf(false)
    /**
     * Stays false until loadDhikr sets it, so saveDhikr does nothing before a load. Nothing sets
     * it back to false.
     */
    private var hasUnsavedChangesState = false
    private val isLoopEnabled = mutableStateOf(false)
    private val counter = mutableStateOf(0)
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    private val uiState: StateFlow<UiState> = mutableUiState
    /**
     * Restores the preset from the stored index, using 0 when none is stored. The stored index
     * must lie within fenraTo's range.
     */
    private val mutableSelectedDhikr = MutableStateFlow(fenraTo[preferences.getCurrentIndex() ?: 0])
    private val selectedDhikr: StateFlow<PresetDhikr> = mutableSelectedDhikr


    fun getDarkTheme(): MutableState<Boolean> = isDarkTheme

    fun getCountVisible(): MutableState<Boolean> = isCountVisible


    fun increaseCounter() {
        counter.value = counter.value + 1
    }

    /**
     * Loaded means a user-saved item is active. Idle means the free counter is in use.
     */
    fun hasSelectedDhikr(): Boolean = uiState.value is UiState.Loaded


    fun isLoopActive() = isLoopEnabled.value

    /**
     * A stored true marks the first launch as done, so both null and false count as a first
     * launch.
     */
    fun isFirstLaunch(): Boolean = preferences.getFirstLaunch() != true

    fun markFirstLaunchDone() {
        preferences.setFirstLaunch(true)
    }

    fun requestReview(context: Context){
        repository.requestReview(context)
    }

    fun resetDhikr() {
        // Idle plus the default id make the next loadDhikr take the free-counter branch. The
        // counter is zeroed in memory only, and the stored counter keeps its value until saveDhikr
        // runs.
        mutableUiState.value = UiState.Idle
        preferences.setSavedDhikrId(DhikrDefaults.defaultDhikrId())
        counter.value = 0
        analytics.logEvent("reset_dhikr", null)
    }

    fun loadDhikr() {
        val savedId = preferences.getSavedDhikrId()
        val defaultId = DhikrDefaults.defaultDhikrId()

        // The default id means no saved item is selected, so the counter comes from the stored
        // counter value.
        if (savedId == defaultId) {
            mutableUiState.value = UiState.Idle
            counter.value = preferences.getStoredCounter()!!
        } else {
            // Otherwise the item is fetched by id, and counting continues from its stored count.
            val loadedDhikr = repository.getDhikr(preferences.getSavedDhikrId()!!)
            mutableUiState.value = UiState.Loaded(loadedDhikr)
            counter.value = loadedDhikr.count
        }
        hasUnsavedChangesState = true
    }

    fun toggleDarkTheme() {
        isDarkTheme.value = !isDarkTheme.value
    }

    fun toggleCountVisible() {
        isCountVisible.value = !isCountVisible.value

    }

    fun getSoundOn(): MutableState<Boolean> = isSoundOn
    fun getVibrationOn(): MutableState<Boolean> = isVibrationOn


    fun saveDhikr() {
        if (!hasUnsavedChangesState) return
        // In the Loaded case, the counter is copied into the item. For example, a counter of 33
        // becomes item.count 33 and is persisted, and the item's id is remembered. In the Idle
        // case, the counter goes to preferences instead.
        viewModelScope.launch {
            if (hasSelectedDhikr()) {
                val currentState = uiState.value as UiState.Loaded
                val item = currentState.dhikrItem
                item.count = counter.value
                updateDhikr(item)
                preferences.setSavedDhikrId(item.id)
            } else {
                preferences.setStoredCounter(counter.value)
            }
        }

    }


    fun getMenuVisible(): MutableState<Boolean> = isMenuVisible

    fun setLoopEnabled(value: Boolean) {
        isLoopEnabled.value = value
    }

    fun updateDhikr(dhikrItem: DhikrItem) {
        // Repository writes run on the IO dispatcher, and this returns before the write completes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateDhikr(dhikrItem)
            analytics.logEvent("update_dhikr", null)
        }
    }


    fun addDhikr(dhikrItem: DhikrItem) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertDhikr(dhikrItem)
            // The latest item is taken as the one just inserted. It becomes the saved id and the
            // Loaded state.
            repository.getLatestDhikr().let {
                preferences.setSavedDhikrId(it.id)
                mutableUiState.value = UiState.Loaded(it)
                analytics.logEvent("add_dhikr", null)
            }
        }
    }


    // Cycles through the preset list, wrapping to the first entry.
    fun nextDhikr() {
        // The match uses equality. With 4 presets, index 3 wraps to 0 and index 1 moves to 2. A
        // preset not in the list gives -1, so the next index becomes 0. The new index is also
        // persisted.
        val currentIndex = fenraTo.indexOf(getSelectedDhikr().value)
        val nextIndex = if (currentIndex == fenraTo.size - 1) 0 else currentIndex + 1
        mutableSelectedDhikr.value = fenraTo[nextIndex]
        preferences.setCurrentIndex(nextIndex)
    }


    /**
     * Reads the stored launch count, and returns 1 when none is stored.
     */
    fun getSavedIndex(): Int = preferences.getLaunchCount() ?: 1


    fun getCounter(): MutableState<Int> = counter

    fun getSelectedDhikr(): StateFlow<PresetDhikr> = selectedDhikr

}
