package com.valmeno.digitaltasbeeh.presentation.onboarding

import androidx.lifecycle.ViewModel
import preferences.UserPreferences

/**
 * Holds only user preferences and declares no members of its own.
 */
class OnBoardingViewModel(
    private val preferences: UserPreferences
) : ViewModel()
