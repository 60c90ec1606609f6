/*
 * Draws one settings row: a white-tinted icon, a title with an optional subtitle, and an optional
 * switch. The public overload builds these three pieces and hands them as slots to the private
 * overload, which places them side by side. Taps anywhere on the row go to onClick. The switch's
 * state stays with the caller.
 */
package settings.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.scaledSp

/**
 * `icon` is passed to painterResource, so it must be a drawable resource id; the image is fixed at
 * 32dp and always tinted white.
 */
@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    subtitle: String = "",
    hasSwitch: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so anything it sets wraps the clickable. The private
    // overload then adds its padding after the clickable, so the whole padded row responds to
    // taps.
    SettingItem(
        modifier = modifier
            .then(
                Modifier.clickable(
                    onClick = onClick
                )
            ),
        leading = {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        },
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeight.Medium,
                )
                // isNotBlank means an empty or whitespace-only subtitle is skipped, leaving only
                // the title, centered by the Column.
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        color = Color.LightGray,
                        fontSize = scaledSp(14),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        },
        trailing = {
            // `hasSwitch` decides whether the switch is shown, `checked` is its state
            if (hasSwitch) {
                // The switch holds no state of its own; it shows `checked` and reports toggles
                // through onCheckedChange, so the caller must pass the new value back in for it to
                // move. Taps on the switch do not trigger onClick.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange
                )
            }
        }
    )
}

@Composable
private fun SettingItem(
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
) {
    // Padding is added after the passed modifier, so the 20dp margin lies inside any clickable
    // area the caller supplied.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading()
        // weight(1f) gives this Box only the width left after leading and trailing are measured,
        // which pins trailing to the right edge however long the text is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            content()
        }
        trailing()
    }
}
