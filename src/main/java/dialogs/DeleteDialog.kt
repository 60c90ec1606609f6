/*
 * Shows a modal confirmation for a delete action, with an illustration, a title, a warning line
 * and a Cancel/Delete button strip. The caller owns whether the dialog is shown and gets told of
 * the choice through two callbacks. Cancel, the back gesture and a tap outside all go through
 * onDismiss; only the Delete button calls onDelete. The dialog never hides itself, so the caller
 * must stop composing it after either callback.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.valmeno.digitaltasbeeh.R
import app.ui.scaledSp

/**
 * The capitalised name follows Compose convention for composables, so the lint warning about
 * function naming is suppressed.
 */
@Suppress("FunctionName")
@Composable
fun DeleteDialog(onDismiss: () -> Unit, onDelete: () -> Unit) {
    // Back presses and taps outside the card reuse onDismiss, so dismissing the dialog behaves
    // exactly like pressing Cancel.
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            Card(modifier = Modifier.padding(start = 10.dp, top = 5.dp,
                end = 10.dp, bottom = 10.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)) {
                Column {
                    // The artwork is decorative, so it has no content description. Fit scales it
                    // to fit inside the 90dp-high, full-width box without cropping.
                    Image(painter = painterResource(R.drawable.delete),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 35.dp).height(90.dp)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Fit)
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The explicit scaledSp size overrides the size from titleLarge, and the
                        // title is cut off with an ellipsis after two lines.
                        Text(text = stringResource(R.string.do_you_wanna_delete),
                            modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                            fontSize = scaledSp(20),
                            fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Medium)),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleLarge)
                        // The warning has no line limit, so long translations wrap fully inside
                        // the 25dp side insets.
                        Text(text = stringResource(R.string.warn),
                            modifier = Modifier.padding(start = 25.dp, top = 10.dp, end = 25.dp)
                                .fillMaxWidth(),
                            fontSize = scaledSp(16),
                            fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Medium)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge)
                    }
                    // The tinted strip spans the card's width, and each button's weight of 1 gives
                    // it exactly half.
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
                        .background(Color(0xFFE1BEE7))) {
                        // Square button shapes let the pressed highlight fill each half of the
                        // strip edge to edge.
                        TextButton(onClick = onDismiss,
                            modifier = Modifier.weight(1f),
                            shape = RectangleShape) {
                            Text(text = stringResource(R.string.cancel))
                        }
                        // onDelete only reports the choice; the caller must do the deletion and
                        // also hide the dialog.
                        TextButton(onClick = onDelete,
                            modifier = Modifier.weight(1f),
                            shape = RectangleShape) {
                            Text(text = stringResource(R.string.delete))
                        }
                    }
                }
            }
        })
}
