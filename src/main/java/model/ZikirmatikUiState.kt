package model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.dhikr.ui.DhikrState
import app.di.IconResources

/**
 * One colour theme of the counter screen: the background and the counter panel's two images.
 */
data class ZikirmatikTheme(
    val backgroundColor: Color,
    @DrawableRes val primaryColor: Int = IconResources.topImage,
    @DrawableRes val secondaryColor: Int = IconResources.bottomImage,
)

/**
 * The themes in the order of the theme select screen's previews (themePreview1..16), so the index
 * it stores selects the same theme here.
 */
val zikirmatikThemes = listOf(
    ZikirmatikTheme(Color(0xFFBF4C4C)),
    ZikirmatikTheme(Color(0xFFBF774C)),
    ZikirmatikTheme(Color(0xFFBFA24C)),
    ZikirmatikTheme(Color(0xFFB0BF4C)),
    ZikirmatikTheme(Color(0xFF85BF4C)),
    ZikirmatikTheme(Color(0xFF5ABF4C)),
    ZikirmatikTheme(Color(0xFF4CBF69)),
    ZikirmatikTheme(Color(0xFF4CBF94)),
    ZikirmatikTheme(Color(0xFF4CBFBF)),
    ZikirmatikTheme(Color(0xFF4C94BF)),
    ZikirmatikTheme(Color(0xFF4C69BF)),
    ZikirmatikTheme(Color(0xFF5A4CBF)),
    ZikirmatikTheme(Color(0xFF854CBF)),
    ZikirmatikTheme(Color(0xFFB04CBF)),
    ZikirmatikTheme(Color(0xFFBF4CA2)),
    ZikirmatikTheme(Color(0xFFBF4C77)),
)

/**
 * The counter screen's state. keepScreenOn holds the "tap anywhere" setting and showHint the
 * volume-key counting setting; showPrompt is the rate dialog, showAddDialog the save dialog,
 * showInfo the reset dialog and isCounting the premium dialog.
 */
data class ZikirmatikUiState(
    val dhikr: DhikrState = DhikrState(),
    val soundEnabled: Boolean = false,
    val vibrationEnabled: Boolean = false,
    val selectedIndex: Int = 0,
    val keepScreenOn: Boolean = false,
    val showHint: Boolean = false,
    val showPrompt: Boolean = false,
    val showAddDialog: Boolean = false,
    val showInfo: Boolean = false,
    val isCounting: Boolean = false,
    val items: List<ZikirmatikTheme> = zikirmatikThemes,
)
