/*
 * Wraps content in a centered, focusable Box that requests focus when first composed and sends
 * hardware volume-key presses to callbacks. The key handler is rebuilt only when enabled or one of
 * the callbacks changes. While disabled it consumes every key event; while enabled it consumes
 * volume-key downs and every non-KeyDown event, and lets other keys' KeyDown events pass on.
 */
package app.lansalor

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

@Composable
fun VolumeKeyEventHandler(
    enabled: Boolean = true,
    onVolumeUp: () -> Unit = {},
    onVolumeDown: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {

    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the request runs once per entry into composition, not on recomposition;
    // without focus the Box would receive no key events.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    val onKeyEvent = remember(enabled, onVolumeUp, onVolumeDown) {
        { event: KeyEvent ->
            if (!enabled) {
                true  // consume event, do nothing
            } else {
                // Returning true for every event type other than KeyDown means the key-up that
                // follows a handled volume press is consumed as well and goes no further.
                when (event.type) {
                    KeyEventType.KeyDown -> {
                        when (event.key) {
                            Key.VolumeUp -> {
                                onVolumeUp()
                                true
                            }

                            Key.VolumeDown -> {
                                onVolumeDown()
                                true
                            }

                            else -> false
                        }
                    }

                    else -> true
                }
            }
        }
    }
    Box(
        modifier = Modifier
            .onKeyEvent(onKeyEvent)
            .focusRequester(focusRequester)
            .focusable(),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
