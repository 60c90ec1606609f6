/*
 * Renders a tappable promotional card as a rounded palette28 row, with a white title and
 * description stacked on the left and a 64dp logo on the right. Each tap is forwarded to the
 * supplied onClick callback.
 */
package settings.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ActionCallback
import app.di.FontResources
import app.di.IconResources
import app.di.StringResources
import app.theme.palette28
import app.ui.scaledSp
import app.ui.toVerticalSpace

@Composable
fun GetProNow(onClick: ActionCallback) {
    Row(
        modifier = Modifier.background(palette28, RoundedCornerShape(10.dp)).padding(16.dp).clickable(onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight with fill set to false lets the column take only the width left after the
        // fixed-size logo is measured, so long text wraps instead of pushing the logo out.
        Column(modifier = Modifier.fillMaxWidth().weight(1f, false)) {
            // The explicit color, fontSize and fontWeight take precedence over the matching values
            // in the typography style.
            Text(
                text = stringResource(StringResources.getProTitle),
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(FontResources.appFont, FontWeight.Medium)),
                style = MaterialTheme.typography.bodyMedium
            )
            // Separates the title from the description.
            8.toVerticalSpace()
            Text(
                text = stringResource(StringResources.getProDescription),
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 16.scaledSp(),
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The fixed 64dp size keeps the row's height and the text column's width predictable.
        Image(
            painter = painterResource(IconResources.splashLogo),
            contentDescription = "splashLogo",
            modifier = Modifier.size(64.dp)
        )
    }
}
