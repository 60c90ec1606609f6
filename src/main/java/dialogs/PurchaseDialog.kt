/*
 * Shows a modal purchase confirmation as a card holding an image, a title, a scrollable message
 * and two equal-width buttons. The function keeps no state of its own and only reports the user's
 * choice through the two callbacks. The caller decides whether the dialog stays on screen.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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

/**
 * Neither callback hides the dialog. It stays visible while PurchaseDialog remains in composition,
 * so the caller must stop calling it after either callback fires.
 */
@Composable
fun PurchaseDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside the card raises onDismissRequest, which goes to onDismiss.
    // Those gestures therefore take the same path as the cancel button.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Card(
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 5.dp,
                    bottom = 10.dp
                ),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The white background sits on the outer column, so the image, the text and the 10dp
            // gap above the button row all share it.
            Column(
                modifier = Modifier.background(Color.White)
            ) {
                // FillHeight scales the drawable to the fixed 90dp height and keeps its aspect
                // ratio. The image is centred in the full-width box, so a very wide drawable can
                // be cut off at the sides.
                Image(
                    modifier = Modifier
                        .padding(top = 35.dp)
                        .height(90.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillHeight,
                    painter = painterResource(R.drawable.purchase_image),
                    contentDescription = null
                )

                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // The title is capped at two lines and ends with an ellipsis. A long string
                    // therefore cannot push the message further down.
                    Text(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.purchase_title),
                        fontSize = scaledSp(16),
                        fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Normal)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // verticalScroll lets a long message scroll inside the card instead of
                    // stretching it. The lineHeight equals the font size, both scaledSp(18), so
                    // lines get no extra leading. The explicit size and font override the
                    // bodyMedium style.
                    Text(
                        modifier = Modifier
                            .padding(start = 25.dp, end = 25.dp, top = 10.dp)
                            .fillMaxWidth()
                            .verticalScroll(
                                state = rememberScrollState()
                            ),
                        text = stringResource(R.string.purchase_message),
                        fontSize = scaledSp(18),
                        fontFamily = FontFamily(Font(R.font.app_font, FontWeight.Normal)),
                        textAlign = TextAlign.Center,
                        lineHeight = scaledSp(18),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Padding is applied before background, so the 10dp top gap stays white and only
                // the area behind the buttons takes the fixed colour.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(color = Color(0xFFE1BEE7)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons take weight(1f), so each gets half of the row's width.
                    // RectangleShape keeps their edges square against the row.
                    Button(
                        modifier = Modifier
                            .weight(1f), onClick = { onDismiss.invoke() },
                        shape = RectangleShape
                    ) {
                        Text(text = stringResource(R.string.cancel))
                    }

                    // Confirm only calls onConfirm. Any purchase work, and removing the dialog,
                    // happen in the caller.
                    Button(
                        modifier = Modifier
                            .weight(1f), onClick = { onConfirm.invoke() },
                        shape = RectangleShape
                    ) {
                        Text(text = stringResource(R.string.confirm))
                    }
                }
            }
        }
    }
}
