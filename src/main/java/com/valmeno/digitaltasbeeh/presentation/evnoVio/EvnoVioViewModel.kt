package com.valmeno.digitaltasbeeh.presentation.evnoVio

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import app.prefs.UserPreferences

class EvnoVioViewModel(
    private val preferences: UserPreferences
) :ViewModel() {

    private val _themeIndex = mutableIntStateOf(0)
    fun getThemeIndex(): Int = _themeIndex.intValue

    init {
        loadTheme()
    }

    private fun loadTheme() {
        // A null stored theme falls back to index 0, the same value the state starts with, so a
        // first launch and a missing preference look alike.
        val index = preferences.getBackgroundIndex() ?: 0
        applyTheme(index)
    }

    private fun applyTheme(index: Int) {
        _themeIndex.intValue = index
    }

    /**
     * Persists before updating the observed state, so a screen reading getThemeIndex() only sees values
     * already written to preferences.
     */
    fun saveTheme(index: Int) {
        preferences.setBackgroundIndex(index)
        applyTheme(index)
    }
}
