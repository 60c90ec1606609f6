package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val palette06 = Color(0xFF7B1FA2)
val palette07 = Color(0xFF388E3C)
val palette28 = Color(0xFF37474F)

fun ColorScheme.getRateColor(): Color = Color(0xFFFFB300)

fun ColorScheme.getRateTextColor(): Color = Color(0xFF1C1B1F)

fun ColorScheme.getRatingReviewCardContainer(): Color = Color.White

@Composable
fun DigitaltasbeehTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}
