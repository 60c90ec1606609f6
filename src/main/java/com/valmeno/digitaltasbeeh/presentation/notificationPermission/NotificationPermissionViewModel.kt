/*
 * Holds a SavedStateHandle in a view model that declares no state or behaviour of its own.
 */
package com.valmeno.digitaltasbeeh.presentation.notificationPermission

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class NotificationPermissionViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel()
