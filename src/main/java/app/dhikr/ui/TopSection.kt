/*
 * Draws a top row of two equally wide action buttons. The left slot holds a remove-ads button when
 * showRemoveAds is true, or an empty box of the same weight otherwise. The right button navigates
 * the given controller to a fixed route. The component keeps no state: the caller decides whether
 * the left button shows and handles its click through onRemoveAds.
 */
package app.dhikr.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.di.StringResources
import app.lansalor.HeightSpacer
import app.ui.scaledSp

@Composable
fun topSection(
    modifier : Modifier,
    navController: NavHostController,
    showRemoveAds: Boolean,
    onRemoveAds:() -> Unit
) {
            // The two weighted children share the width: with both at 1f, each gets half of what
            // remains after any unweighted children.
            Row(modifier=modifier, verticalAlignment = Alignment.Top )
            {
                // Both branches take weight 1f, so toggling showRemoveAds never shifts or resizes
                // the right button.
                if (showRemoveAds)
                    FloatingActionButton(onClick = {
                        onRemoveAds()
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                        containerColor = MaterialTheme.colorScheme.surface) {
                        // The explicit fontSize overrides the size in titleMedium, while the rest
                        // of that style still applies.
                        Text(stringResource(StringResources.firstActionText), fontSize = scaledSp(16), textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
                    }
                else
                    // keeps the second button in the right half when no remove-ads button is shown
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),)
                HeightSpacer(8.dp)
                // Navigates to the route "fenrato", which must match a destination registered on
                // navController's graph.
                FloatingActionButton(onClick = {
                    navController.navigate(route = "fenrato")
                },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    containerColor = MaterialTheme.colorScheme.surface
                ) {
                    Text(stringResource(StringResources.secondActionText), fontSize = scaledSp(16), style = MaterialTheme.typography.titleMedium)
                }
            }
        }
