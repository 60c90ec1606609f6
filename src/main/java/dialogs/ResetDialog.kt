/*
 * Shows a modal card with the reset_dialog image, title and message above a strip holding a cancel
 * button and a confirm button. Like the rate dialog, it holds no state and stays up until the
 * caller drops it from composition after a callback fires. onReset runs only from the confirm
 * button, while cancel, a back press and a tap outside all go to onDismiss. The parameters come in
 * the order onDismiss then onReset, the reverse of the rate dialog's confirm-first order, so
 * callers passing them by position must keep them apart.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.Alignment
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
import app.ui.toHorizontalSpace

@Composable
fun showResetDialog(onDismiss: () -> Unit, onReset: () -> Unit) {
    // A back press or a tap outside goes to onDismiss, so dismissing the dialog never triggers a
    // reset.
    Dialog(onDismissRequest = onDismiss) {
        // This card shares the rate dialog's padding, corner radius and elevation, so the two
        // dialogs match when either one is restyled.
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
                // The 35dp of padding sits above a fixed 90dp square. fillMaxWidth comes after
                // size in the chain, so it cannot widen the image, and Fit scales the drawable
                // inside that square without cropping.
                Image(
                    painter = painterResource(R.drawable.reset_dialog_image),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 35.dp)
                        .size(90.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                Column(modifier = Modifier.padding(16.dp)) {
                    // The explicit size and font override titleLarge's own values. Titles longer
                    // than two lines end in an ellipsis instead of pushing the message down.
                    Text(
                        text = stringResource(R.string.reset_dialog_title),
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
                    // The message uses scaledSp(16), not the rate dialog's 18, and keeps the
                    // style's line height. It has no line limit, so the card grows with the text.
                    Text(
                        text = stringResource(R.string.reset_dialog_message),
                        modifier = Modifier.padding(
                            start = 25.dp,
                            top = 10.dp,
                            end = 25.dp
                        ).fillMaxWidth(),
                        fontSize = scaledSp(16),
                        fontFamily = FontFamily(
                            Font(R.font.rubik_medium, FontWeight.Medium)
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // Unlike the rate dialog, the buttons here are sized to their labels and centred,
                // not split in halves.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(Color(0xFFE1BEE7)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Empty PaddingValues() removes the button's default inner padding around its
                    // label. The buttons' default minimum size still applies, so short labels keep
                    // a reachable tap target.
                    TextButton(
                        onClick = onDismiss,
                        shape = RectangleShape,
                        contentPadding = PaddingValues(),
                        content = {
                            Text(
                                text = stringResource(R.string.reset_dialog_cancel),
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.W500
                            )
                        }
                    )

                    // This spacer is the only thing in the Row that separates the two buttons, so
                    // removing it leaves their edges touching.
                    8.toHorizontalSpace()

                    // Only the cancel label sets W500, so this label keeps the default weight. Its
                    // dialog_confirm text is the same string the rate dialog uses for its confirm
                    // button.
                    TextButton(
                        onClick = onReset,
                        shape = RectangleShape,
                        contentPadding = PaddingValues(),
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
