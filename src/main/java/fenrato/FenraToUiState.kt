/*
 * Holds the dhikr list and whether the save dialog is shown.
 */
package fenrato

import com.valmeno.digitaltasbeeh.domain.model.Dhikr

data class FenraToUiState(
    val fenraTo: List<Dhikr> = emptyList(),
    val isSaveDialogVisible: Boolean = false
)
