/*
 * Gives the UI dhikr data and a stored count: the list streams from the repository, deletion runs
 * off the main thread and then logs an analytics event, and the count is read from and saved to
 * preferences.
 */
package com.valmeno.digitaltasbeeh.screen.fenratoScreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import com.valmeno.digitaltasbeeh.data.model.DhikrItem
import com.valmeno.digitaltasbeeh.data.preferences.PreferencesManager
import com.valmeno.digitaltasbeeh.data.repository.DhikrRepository
import com.valmeno.digitaltasbeeh.util.DhikrDefaults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FenraToViewModel(
    private val repository: DhikrRepository,
    private val preferences: PreferencesManager
) : ViewModel() {

    private val analytics: FirebaseAnalytics = Firebase.analytics

    fun getDhikrs(): Flow<List<DhikrItem>> {
        return repository.getDhikrs()
    }

    fun saveCount(count: Int){
        preferences.saveCount(count)
    }
    fun deleteDhikr(dhikrItem: DhikrItem) {
        // Cancelled when the ViewModel is cleared; the event is logged only if deleteDhikr returns
        // without throwing.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDhikr(dhikrItem)
            analytics.logEvent("delete_dhikr", null)
        }
    }

    fun getCount(): Int {
        // A null stored count yields the default instead.
        return preferences.getCount() ?: DhikrDefaults.defaultCount()
    }
}
