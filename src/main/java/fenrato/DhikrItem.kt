/*
 * Renders one dhikr as an outlined card: a top row shows the count badge and the name, and a
 * bottom row holds the actions. The isSaved flag drives the action row by hiding delete, switching
 * the button label and making the resume tap a no-op, while edit works in either state. Each
 * action hands the whole item back through its callback, so the card keeps no state and redraws
 * only from its parameters.
 */
package fenrato

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.lansalor.WidthSpacer

import com.valmeno.digitaltasbeeh.domain.model.Dhikr

import com.valmeno.digitaltasbeeh.R

import app.ui.scaledSp

/**
 * onClick defaults to an empty lambda, so a caller that omits it gets an edit button that does
 * nothing; onResume and onDelete have no default and must be supplied.
 */
@Composable
fun DhikrItem(
    item: Dhikr,
    onClick: (Dhikr) -> Unit = {},
    onResume: (Dhikr) -> Unit,
    onDelete: (Dhikr) -> Unit,
    isSaved: Boolean
) {
    // The card's content scope is column-based, so the inner Column and the action Row after it
    // stack vertically instead of overlapping.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 18.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the count; clicking it does nothing
                FloatingActionButton(
                    onClick = {},
                    shape = RoundedCornerShape(50),
                    containerColor = MaterialTheme.colorScheme.primary
                ) {
                    // The text uses the surface color on the primary-colored badge, the reverse of
                    // the card's own colors.
                    Text(
                        item.count.toString(),
                        modifier = Modifier.padding(8.dp),
                        color = MaterialTheme.colorScheme.surface,
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Bold
                    )
                }
                // weight(1f) gives the name whatever width the badge leaves. With one line and
                // ellipsis overflow, a long name is cut short with an ellipsis instead of widening
                // the row.
                Text(
                    item.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = scaledSp(22),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // The single inner Row is centered as one block, so when delete is hidden the remaining
        // buttons are centered again.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Row {
                // Delete appears only for unsaved items; with isSaved true the row starts with the
                // resume button.
                if (!isSaved) {
                    OutlinedButton(
                        onClick = { onDelete(item) },
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                    // The gap sits inside the same branch as the delete button, so it disappears
                    // along with it.
                    WidthSpacer(8.dp)
                }
                // Saved items cannot be resumed
                FilledTonalButton(
                    onClick = { if (!isSaved) onResume(item) },
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    )
                ) {
                    // The same isSaved flag picks the label: true shows dhikr_saved on a button
                    // whose tap is ignored, and false shows dhikr_resume and passes this item to
                    // onResume.
                    Text(
                        text = stringResource(if (isSaved) R.string.dhikr_saved else R.string.dhikr_resume),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Edit is shown whatever isSaved is and passes the item to onClick; its horizontal
                // padding spaces it from the resume button.
                SmallFloatingActionButton(
                    onClick = { onClick(item) },
                    modifier = Modifier.padding(horizontal = 8.dp),
                    containerColor = MaterialTheme.colorScheme.primary
                ) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            }
        }
    }
}
