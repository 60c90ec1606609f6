/*
 * Draws a white card with rounded corners that shows a Google rating. A rate icon sits on the
 * left, and beside it a column holds a label, a score followed by five tinted stars, and a line
 * with the review count. Text colors come from theme extension functions on the color scheme, and
 * font sizes pass through scaledSp, so the card follows the app's theme and text scaling. Callers
 * control only the outer modifier; none of the content is passed in.
 */
package review

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.di.IconResources
import app.di.StringResources
import app.theme.getRateColor
import app.theme.getRateTextColor
import app.ui.toHorizontalSpace
import app.ui.scaledSp

@Composable
fun googleRatingCard(modifier: Modifier) {
    // The caller's modifier comes first in the chain. Any padding or size it sets therefore sits
    // outside the white background and the 16 dp inner padding.
    Box(
        modifier = modifier.then(
            Modifier
                .background(Color.White, RoundedCornerShape(20.dp)) // Скруглённые углы (карточка)
                .padding(16.dp)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row is as tall as the taller of this 64 dp icon and the text column, and both
            // are centered vertically.
            Image(
                painter = painterResource(id = IconResources.IC_RATE),
                contentDescription = "",
                modifier = Modifier.size(64.dp)
            )
            8.toHorizontalSpace()
            // Children are centered horizontally, so the narrower label and review lines sit
            // centered over the wider score row.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Google text
                Text(
                    text = stringResource(id = StringResources.GOOGLE),
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.scaledSp(),
                        color = MaterialTheme.colorScheme.getRateTextColor()
                    )
                )

                // Rating + Stars
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The score is a fixed string, not computed from any data.
                    Text(
                        text = "4.8",
                        style = TextStyle(
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.getRateColor(),
                            fontSize = 32.scaledSp()
                        )
                    )

                    8.toHorizontalSpace()

                    // All five stars are drawn in full whatever the score text says. Each one uses
                    // the default icon size and the same rate color as the score.
                    repeat(5) {
                        Image(
                            imageVector = Icons.Default.Star,
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.getRateColor())
                        )
                    }
                }


                // This line is styled the same as the label but uses the smaller 14 size.
                Text(
                    text = stringResource(id = StringResources.OVER_12K_REVIEWS),
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.scaledSp(),
                        color = MaterialTheme.colorScheme.getRateTextColor()
                    )
                )
            }
        }
    }
}
