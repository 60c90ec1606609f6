/*
 * Holds the edit form for one dhikr as a StateFlow of DhikrState, plus a separate Compose boolean
 * telling the screen whether the form may be saved. loadDhikr fills the form from the get use
 * case, and each setter copies one field into the state; after either step, updateValidity
 * recomputes the boolean from the current state. save applies the same rule again and only then
 * passes the state to the update use case on the IO dispatcher.
 */
package com.valmeno.digitaltasbeeh.presentation.dhikrUpdate

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dhikr.ui.DhikrState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import yb.GetDhikrUseCase
import usecase.UpdateDhikrUseCase

class DhikrUpdateViewModel(
    private val getDhikrUseCase: GetDhikrUseCase,
    private val updateDhikrUseCase: UpdateDhikrUseCase
) : ViewModel() {
    private val _formState = MutableStateFlow(DhikrState())
    val formState: StateFlow<DhikrState> = _formState

    private val validState = mutableStateOf(false)
    fun isValid(): Boolean = validState.value

    private fun updateValidity() {
        val s = _formState.value
        // The form is valid only when the id is not Int.MIN_VALUE, count is zero or more, and name
        // has a non-blank character; for example, count -1 or name "  " gives false.
        val ok = s.id != Int.MIN_VALUE &&
                s.count >= 0 &&
                !s.name.isNullOrBlank()
        setValid(ok)
    }

    fun loadDhikr(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val d = getDhikrUseCase(id)
            _formState.update {
                // Only these four fields come from the loaded dhikr; any other DhikrState fields
                // keep their current values.
                it.copy(id = d.id, name = d.name, count = d.count, description = d.description)
            }
            updateValidity()
        }
    }

    fun setTargetCount(count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _formState.update { it.copy(count = count) }
            updateValidity()
        }
    }

    fun setDescription(desc: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _formState.update { it.copy(description = desc) }
            updateValidity()
        }
    }

    fun setName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _formState.update { it.copy(name = name) }
            updateValidity()
        }
    }

    fun setValid(valid: Boolean) {
        validState.value = valid
    }

    fun save() {
        val s = _formState.value
        // The rule is checked again on the state read at this call rather than taken from
        // isValid().
        if (s.id != Int.MIN_VALUE && s.count >= 0 && !s.name.isNullOrBlank()) {
            viewModelScope.launch(Dispatchers.IO) { updateDhikrUseCase(s) }
        }
    }
}
