/*
 * Edit form for an existing dhikr, keyed by dhikrId. The screen asks the view model to load that
 * entry, then shows name, description and target-count fields bound to the model's formState. Each
 * edit goes through a setter on the model rather than local state, and the fields redraw from the
 * collected state. The save button is enabled only while model.isValid() is true; a tap logs an
 * analytics event, calls save and returns to the "dhikr" destination.
 */
package presentation.dhikrupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analytics.Analytics as AnalyticsManager
import app.analytics.LocalAnalytics as LocalAnalyticsManager
import app.di.FontResources
import app.di.StringResources
import app.di.IconResources
import app.lansalor.HeightSpacer
import app.analytics.TrackScreenView
import app.ui.scaledSp
import fenrato.FenraToTopBar
import com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel

/**
 * The view model comes from Hilt and the analytics instance from LocalAnalyticsManager by default,
 * so callers normally pass only the controller and the id.
 */
@Composable
fun DhikrUpdateScreen(
    navController: NavHostController,
    model: DhikrUpdateViewModel = hiltViewModel(),
    dhikrId: Int,
    AnalyticsManager: AnalyticsManager = LocalAnalyticsManager.current
) {
    TrackScreenView("dhikr_update_screen_view")
    // The key is a constant string, so the load runs once when the screen enters composition. If
    // dhikrId changed while the screen stayed shown, the effect would not run again.
    LaunchedEffect("dhikrUpdate") {
        model.loadDhikr(dhikrId)
    }
    // Reading the collected state subscribes this composable, so every formState emission from the
    // setters recomposes the fields and the button.
    val state by model.formState.collectAsState()

    val analyticsManager = AnalyticsManager
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Top Bar
        FenraToTopBar(
            text = stringResource(StringResources.plus_dhikir_update),
            navController = navController,
        )

        // Form Body
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState(0))
        ) {
            // The shown value always comes back from the model's state, so if the model changes or
            // rejects input, the field shows the model's version.
            OutlinedTextField(
                value = state.name,
                onValueChange = { model.setName(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Name") }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The height is fixed at 190dp, so longer descriptions scroll inside the field instead
            // of growing it.
            OutlinedTextField(
                value = state.description,
                onValueChange = { model.setDescription(it) },
                modifier = Modifier
                    .height(190.dp)
                    .fillMaxWidth(),
                label = { Text("Description") }
            )

            HeightSpacer(8.dp)

            // Text that is empty, not numeric, or too large for Int parses to null and is stored
            // as 0. For example, clearing "33" sets the count to 0, and the field then shows "0",
            // not an empty box.
            OutlinedTextField(
                value = "${state.count}",
                onValueChange = {
                     model.setTargetCount(it.toIntOrNull() ?: 0)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Target count") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )


            // This value is computed during composition, so it stays current only as long as
            // formState changes keep recomposing this column.
            val enabled = model.isValid()
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                onClick = {
                    if (model.isValid()) {
                        analyticsManager.logEvent("dhikr_update")
                        model.save()
                        // Pops every entry above the "dhikr" route and keeps that route itself,
                        // because inclusive is false. Save is called first, but navigation does
                        // not wait for any work the model starts.
                        navController.popBackStack("dhikr", false)
                    }
                },
                enabled = enabled,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Content is dimmed while the form is invalid
                    Icon(
                        painter = painterResource(IconResources.saveIcon),
                        contentDescription = "Update Fab",
                        tint = if (model.isValid()) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f)
                        }
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label uses the same isValid test as the icon, so both dim together.
                    Text(
                        text = stringResource(StringResources.dhikr_update),
                        color = if (model.isValid()) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f)
                        },
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = Font(FontResources.app_font, FontWeight.SemiBold).toFontFamily(),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
