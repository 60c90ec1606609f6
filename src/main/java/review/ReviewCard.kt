/*
 * Draws one review as a fixed-width rounded card whose inner column scrolls to show a row of stars
 * above the review text. The scroll area's height is a share of the screen height, so long reviews
 * scroll inside the card rather than making the card taller.
 */
package review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.theme.getRateColor
import app.theme.getRateTextColor
import app.theme.getRatingReviewCardContainer
import app.ui.toVerticalSpace

@Composable
fun ReviewCard(review: String){

    // The background is applied before the padding, so the 14 dp inset lies inside the colored
    // rounded shape. The inner height uses integer math: an 800 dp screen gives 800 * 15 / 100 =
    // 120 dp, and a 790 dp screen gives 118 dp after truncation.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.getRatingReviewCardContainer(), RoundedCornerShape(10.dp))
            .width(260.dp)
            .padding(14.dp)
    ){
        // Scrollable area holding the stars and the review text
        Column(
            modifier = Modifier.fillMaxWidth().height((LocalConfiguration.current.screenHeightDp * 15 / 100).dp)
                .verticalScroll(state = rememberScrollState()),
        ){
            4.toVerticalSpace()
            // (0..4).count() is 5, so every card shows five stars whatever the review says.
            Row{
                // One star per element of 0..4
                repeat((0..4).count()){
                    Icon(
                        imageVector = Icons.Rounded.Star,
                        contentDescription = "Rate",
                        tint = MaterialTheme.colorScheme.getRateColor()
                    )
                }
            }
            4.toVerticalSpace()
            // Text taller than the computed height scrolls within the parent column's
            // verticalScroll.
            Text(
                text = review,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.getRateTextColor()
                ),
                modifier = Modifier.padding(end = 8.dp),
                softWrap = true
            )
        }
    }
}
