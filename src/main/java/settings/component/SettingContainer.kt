/*
 * Wraps caller-supplied settings content in a full-width column with a rounded palette28
 * background, aligned to the start edge.
 */
package settings.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.palette28

@Composable
fun SettingContainer(
    modifier: Modifier = Modifier,
    settings: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().background(palette28, RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.Start
    ) {
        // The content runs in ColumnScope, so it can use column-only modifiers.
        settings()
    }
}
