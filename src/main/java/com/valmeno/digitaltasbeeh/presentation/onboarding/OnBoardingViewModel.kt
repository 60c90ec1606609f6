/*
 * Declares a view model that holds user preferences but defines no members.
 */
package com.valmeno.digitaltasbeeh.presentation.onboarding

import androidx.lifecycle.ViewModel
import app.prefs.UserPreferences

class OnBoardingViewModel(
    private val preferences: UserPreferences
) : ViewModel()
