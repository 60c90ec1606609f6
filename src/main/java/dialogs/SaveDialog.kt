/*
 * Shows a modal dialog that collects a name and a note and hands both strings to the caller. The
 * text sits in two remembered states owned by this composable. The save button passes the current
 * pair to onSave and then blanks both fields, while dismissing clears only the name before calling
 * onDismiss. The composable holds no visibility flag of its own, so whether the dialog stays shown
 * depends on what the two callbacks do.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.res.dimensionResource
import app.ui.scaledSp
import dimens.DimenIds

/**
 * onSave receives the name first and the note second, and nothing checks the input first, so empty
 * strings reach it unchanged.
 */
@Composable
fun SaveDialog(onSave: (String, String) -> Unit, onDismiss: () -> Unit) {


    // remember keeps typed text across recompositions while this composable stays in the
    // composition; once it leaves, both fields start again from empty strings.
    val name = remember { mutableStateOf("") }
    // Because onReset leaves this state untouched, a note typed before a dismiss is still there if
    // the dialog is shown again without leaving the composition.
    val note = remember { mutableStateOf("") }
    // Only the name is cleared when the dialog is dismissed
    val onReset : () -> Unit = {
        name.value = ""
        onDismiss()
    }

    // A tap outside the card or a back press triggers onDismissRequest, which runs onReset rather
    // than onDismiss directly so the name is cleared first.
    Dialog(
        onDismissRequest = onReset
    ){

        Card {

            // Scrolling the whole card keeps the save row reachable when the fixed-height image,
            // the title, both fields and the 120 dp note field are taller than the screen, for
            // example under large font scaling.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())

            ) {

                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.save_image),
                        contentDescription = null,
                        modifier = Modifier
                            .height(dimensionResource(DimenIds.imageHeight))
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillHeight
                    )
                    // The two-line limit with ellipsis keeps a long title from pushing the fields
                    // down without bound.
                    Text(
                        text = stringResource(R.string.save_title),
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth(),
                        fontSize = scaledSp(24),
                        fontFamily = FontFamily(Font(R.font.app_font, FontWeight.SemiBold)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )
                    TextField(
                        value = name.value,
                        onValueChange = { name.value = it },
                        label = { Text(text = stringResource(R.string.name_label)) }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The fixed 120 dp height gives the note room for several lines, while the
                    // name field takes its height from its content.
                    androidx.compose.material3.TextField(
                        value = note.value,
                        onValueChange = { note.value = it },
                        modifier = Modifier.height(120.dp),
                        label = { Text(text = stringResource(R.string.note_label)) }
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFE1BEE7))
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // onSave gets the values before both fields are blanked. The dialog is not
                    // closed here, so it stays shown unless onSave removes it.
                    FloatingActionButton(
                        onClick = {
                            onSave.invoke(name.value,note.value)
                            name.value = ""
                            note.value = ""

                        },
                        modifier = Modifier.width(140.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = MaterialTheme.colorScheme.primary
                    ) {
                        Text(text = stringResource(R.string.save))
                    }
                }


            }
        }

    }
}
