/*
 * Shows the saved dhikr list and lets the user add, edit, resume or delete entries. The view
 * model's listState holds both the list and the save-dialog flag, and each emission recomposes the
 * screen. The add button and the save dialog only ask the view model to open, add or close; they
 * do not show or hide anything themselves. FenraTo keeps its own delete-dialog flag and the row
 * waiting to be deleted, and only reports a confirmed delete upward. An empty list shows a looping
 * animation instead of rows, and the back arrow leaves a marker for the previous screen before it
 * navigates up.
 */
package fenrato

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.analytics.Analytics
import app.analytics.LocalAnalytics
import app.analytics.TrackScreenView
import app.di.FontResources
import app.di.LottieResources
import app.di.StringResources
import dialogs.DeleteDialog
import dialogs.SaveDialog
import com.valmeno.digitaltasbeeh.domain.model.Dhikr
import com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel
import app.ui.scaledSp

/**
 * Only forwards the click to the caller, which here asks the view model to open the save dialog.
 * The button itself holds no state.
 */
@Composable
private fun AddNewDhikrButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) =

    Button(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
        ),
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp)
        )
        Text(
            text = stringResource(StringResources.addDhikr),
            style = MaterialTheme.typography.button
        )
    }


/**
 * selectedIndex is compared with each dhikr's id, not with its position in the list. For example,
 * selectedIndex 7 marks the row whose id is 7 as saved, even if that row is first. Edit and resume
 * report their row at once. Delete is held back until the dialog confirms it.
 */
@Composable
fun FenraTo(
    modifier: Modifier,
    fenraTo: List<Dhikr>,
    selectedIndex: Int,
    onResumeClick: (Dhikr) -> Unit,
    onDeleteClick: (Dhikr) -> Unit,
    onEditClick: (Dhikr) -> Unit,
) {
    var isDeleteDialogVisible by remember { mutableStateOf(false) }
    // fenraTo[0] throws on an empty list, so this composable must only be called with a
    // non-empty list; the caller guards this with list.isNotEmpty(). The initial value is only a
    // placeholder, since the dialog is never shown before a delete click sets selectedDhikr.
    var selectedDhikr by remember { mutableStateOf(fenraTo[0]) }

    LazyColumn(modifier = modifier) {
        // Rows are built by position, and each row lambda captures its own dhikr, so every
        // callback acts on that row's object.
        items(fenraTo.size) { index ->
            val dhikr = fenraTo[index]
            // A delete click does not delete anything. It stores the row and raises the dialog, so
            // later recompositions can read which row to remove.
            DhikrItem(
                item = dhikr,
                onClick = { onEditClick(dhikr) },
                onResume = { onResumeClick(dhikr) },
                onDelete = {
                    isDeleteDialogVisible = true
                    selectedDhikr = dhikr
                },

                isSaved = dhikr.id == selectedIndex
            )
        }
    }

    // Confirming passes the stored row to onDeleteClick before hiding the dialog. Dismissing only
    // hides it, so nothing is reported.
    if (isDeleteDialogVisible) {
        DeleteDialog(
            onDismiss = { isDeleteDialogVisible = false },
            onDelete = {
                onDeleteClick(selectedDhikr)
                isDeleteDialogVisible = false
            },
        )
    }
}

/**
 * Screen for displaying a list of Dhikrs they want to count.
 * This screen allows users to manage their saved Dhikrs
 * through functionalities like editing, deleting, and selecting from the list.
 */
@Composable
fun FenraToScreen(
    navController: NavHostController,
    viewModel: FenraToViewModel = hiltViewModel(),
    analytics: Analytics = LocalAnalytics.current,
) {

    // Both the list and isSaveDialogVisible come from this one state, so a list change and a
    // dialog toggle recompose the same way.
    val state = viewModel.listState.collectAsState()
    val list = state.value.fenraTo

    // Logs this screen under the fixed name shown.
    TrackScreenView("dhikr_list_screen_view")

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {

        FenraToTopBar(
            text = stringResource(id = StringResources.fenraToTitle),
            navController = navController
        )
        // Opening the dialog goes through the view model. The dialog appears only when the flag
        // read further down becomes true.
        AddNewDhikrButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),

            onClick = {

                viewModel.openDialog()
            })

        // Guards FenraTo, which reads the first element on entry and would throw for an empty
        // list.
        if (list.isNotEmpty()) {

            // weight(1f) makes the list take the space left in the Column below the top bar and
            // the add button. Resume sets the selection in the view model before navigating up, so
            // the previous screen can read the new choice when it resumes. Delete calls the view
            // model first and then logs the event.
            FenraTo(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                fenraTo = list,
                selectedIndex = viewModel.selectedIndex,
                onResumeClick = {

                    viewModel.selectDhikr(it.id)
                    navController.navigateUp()
                },
                onDeleteClick = {

                    viewModel.deleteDhikr(it)
                    analytics.logEvent("dhikr_delete")
                },
                onEditClick = {

                    navController.navigate("route_update_dhikr/${it.id}")
                })
        } else {
            // Takes the same weighted space as the list so that the layout keeps its shape when
            // the list is empty.
            EmptyFenraTo(
                modifier = Modifier.fillMaxSize().weight(1f),
            )
        }
    }

    // Placed outside the Column, so the dialog depends only on the view model's flag and not on
    // whether the list is empty.
    if (state.value.isSaveDialogVisible) {
        SaveDialog(
            onSave = { name, description ->
                if (name.isNotEmpty()) {
                    // Only a non-empty name reaches this point; a name made only of spaces still
                    // passes, because only the length is checked. With an empty name nothing is
                    // added, and the dialog stays open. A new entry always starts with a count of
                    // 0.
                    viewModel.addDhikr(
                        Dhikr(
                            name = name,
                            count = 0,
                            description = description
                        )
                    )
                    // Closes only after a successful add. Dismissing the dialog closes it without
                    // adding anything.
                    viewModel.closeDialog()
                }
            },
            onDismiss = {

                viewModel.closeDialog()
            })
    }
}

/**
 * Uses the title font at a scaled size of 24. The back arrow is the only control that leaves this
 * screen through the top bar.
 */
@Composable
fun FenraToTopBar(
    text: String,
    navController: NavHostController,
) {
    TopAppBar(
        title = {
            Text(
                text = text,
                fontSize = scaledSp(24),
                fontFamily = Font(FontResources.titleFont).toFontFamily()
            )
        },
        navigationIcon = {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clickable {
                        // Stores "fenrato" under "argument_from_page" in the previous entry's
                        // saved state, so that screen can tell where the user came back from. If
                        // there is no previous entry, the safe calls skip the write, and
                        // navigateUp still runs.
                        navController.previousBackStackEntry
                            ?.savedStateHandle
                            ?.set("argument_from_page", "fenrato")
                        navController.navigateUp()
                    }
            )
        }
    )
}

@Composable
fun EmptyFenraTo(
    modifier: Modifier,
) {
    // The value is null until the raw resource has loaded. Both the progress animation and
    // LottieAnimation take this nullable composition.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(LottieResources.emptyFenraTo)
    ).value

    // IterateForever restarts the progress each time it reaches the end, so the animation loops
    // for as long as the list is empty.
    val onboardingAnimationProgress by animateLottieCompositionAsState(
        composition, iterations = LottieConstants.IterateForever
    )

    // The 56.dp bottom padding moves the centered animation and message slightly above the true
    // middle.
    Column(
        modifier = modifier.padding(bottom = 56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            composition = composition,
            progress = { onboardingAnimationProgress },
        )
        Text(
            text = stringResource(StringResources.emptyFenraToMessage),
            fontSize = scaledSp(24),
            fontFamily = Font(FontResources.messageFont, FontWeight.Bold).toFontFamily()
        )
    }
}
