/*
 * Shows a modal card built from the rate_dialog image and strings, with a title, a message and a
 * strip of two buttons underneath. The composable keeps no state of its own. It stays on screen
 * only while the caller keeps calling it, so the caller must stop showing it once onConfirm or
 * onDismiss fires. Pressing back, tapping outside and pressing the later button all end in
 * onDismiss, so the caller cannot tell them apart. Only the confirm button calls onConfirm.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

@Composable
fun showRateDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Dialog calls onDismissRequest on a back press or a tap outside the card, so those paths
    // reach the same onDismiss as the later button.
    Dialog(onDismissRequest = onDismiss) {
        // The uneven padding leaves 5dp above the card and 10dp on its other three sides inside
        // the dialog window.
        Card(
            modifier = Modifier.padding(
                start = 10.dp,
                top = 5.dp,
                end = 10.dp,
                bottom = 10.dp
            ),
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column {
                // Modifiers apply from the outside in. The 35dp of padding goes above the image,
                // then size(90.dp) fixes a 90dp square that the later fillMaxWidth cannot widen.
                // ContentScale.Fit keeps the drawable's aspect ratio inside that square, and the
                // null description leaves the image out of accessibility reading.
                Image(
                    painter = painterResource(R.drawable.rate_dialog_image),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 35.dp)
                        .size(90.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                Column(modifier = Modifier.padding(16.dp)) {
                    // The explicit fontSize and fontFamily take precedence over titleLarge, so the
                    // style only supplies the attributes not set here. A title that runs past two
                    // lines is cut off with an ellipsis.
                    Text(
                        text = stringResource(R.string.rate_dialog_title),
                        modifier = Modifier.padding(top = 5.dp)
                            .fillMaxWidth(),
                        fontSize = scaledSp(20),
                        fontFamily = FontFamily(
                            Font(R.font.rubik_medium, FontWeight.Medium)
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The message has no line limit, so a long string makes the card taller.
                    // Because lineHeight matches the font size, both scaledSp(18), the lines are
                    // set with no extra leading.
                    Text(
                        text = stringResource(R.string.rate_dialog_message),
                        modifier = Modifier.padding(
                            start = 25.dp,
                            top = 10.dp,
                            end = 25.dp
                        ).fillMaxWidth(),
                        fontSize = scaledSp(18),
                        fontFamily = FontFamily(
                            Font(R.font.rubik_medium, FontWeight.Medium)
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = scaledSp(18),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // Both buttons share this tinted strip, and both labels take the theme's primary
                // colour to stand out on it.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(Color(0xFFE1BEE7))
                ) {
                    // weight(1f) on both buttons splits the strip into equal halves whatever the
                    // label lengths. RectangleShape keeps the press highlight square, so it fills
                    // that button's half of the strip.
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        shape = RectangleShape,
                        content = {
                            Text(
                                text = stringResource(R.string.rate_dialog_later),
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.W500
                            )
                        }
                    )

                    // Only the later label sets W500, so this label keeps the theme's default
                    // weight. The dialog_confirm string is also shared with the reset dialog.
                    TextButton(
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        shape = RectangleShape,
                        content = {
                            Text(
                                text = stringResource(R.string.dialog_confirm),
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    )
                }
            }
        }
    }
}
