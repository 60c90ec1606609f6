/*
 * Backs a list screen of Dhikr items. On creation it collects the get-all use case's flow and
 * copies each emitted list into listState.fenraTo. addDhikr and deleteDhikr only call their use
 * cases and never write listState themselves, so the list on screen changes only through later
 * emissions of that flow. Selection is handed to selectedDhikrUseCase, and the save dialog's
 * visibility is a flag in the same state.
 */
package com.valmeno.digitaltasbeeh.presentation.fenratoScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import fenrato.FenraToUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import usecase.AddDhikrUseCase
import yb.DeleteDhikrUseCase
import yb.GetAllDhikrUseCase
import yb.SelectedDhikrUseCase

class FenraToViewModel(
    private val addDhikrUseCase: AddDhikrUseCase,
    private val getAllDhikrUseCase: GetAllDhikrUseCase,
    private val deleteDhikrUseCase: DeleteDhikrUseCase,
    private val selectedDhikrUseCase: SelectedDhikrUseCase
) : ViewModel() {

    private val analytics: FirebaseAnalytics = Firebase.analytics

    private val _listState = MutableStateFlow(FenraToUiState())
    val listState: StateFlow<FenraToUiState> = _listState

    /**
     * Read from the selection use case on each access and never stored in this view model.
     */
    val selectedIndex: Int
        get() = selectedDhikrUseCase.index()

    init {
        loadDhikrs()
    }

    private fun loadDhikrs() {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each emitted list replaces fenraTo, while
            // other fields such as the dialog flag are kept.
            getAllDhikrUseCase().collectLatest { list ->
                _listState.update { it.copy(fenraTo = list) }
            }
        }
    }

    fun addDhikr(item: Dhikr) {
        viewModelScope.launch {
            addDhikrUseCase(item)
        }
    }

    fun selectDhikr(index: Int) {
        selectedDhikrUseCase.select(index)
    }

    fun deleteDhikr(item: Dhikr) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteDhikrUseCase(item)
            // The event is logged only after deleteDhikrUseCase returns and carries no parameters;
            // if the delete throws, nothing is logged.
            analytics.logEvent("delete_dhikr", null)
        }
    }

    /**
     * Toggling goes through update so the other list fields, such as fenraTo, keep their current
     * values.
     */
    fun openDialog() {
        viewModelScope.launch{
            _listState.update { it.copy(isSaveDialogVisible = true) }
        }
    }

    fun closeDialog() {
        viewModelScope.launch{
            _listState.update { it.copy(isSaveDialogVisible = false) }
        }
    }
}
