/*
 * Draws a bottom bar with five evenly spaced square-cornered action buttons, followed by 32dp of
 * empty space. The vibrate and sound icons come from the two flags the caller passes in. The
 * composable holds no state of its own. Each click only calls the matching callback, so the caller
 * must flip its flag and recompose before either icon changes.
 */
package app.dhikr.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.di.IconResources

@Composable
fun BottomSection(modifier: Modifier, isVibrateOn: Boolean, isSoundOn: Boolean, onColorChange: () -> Unit, onVibrateClick: () -> Unit, onSoundClick: () -> Unit, onStarClick: () -> Unit, onSettingsClick: () -> Unit, ) {
    // Picks the icon from the flag on each recomposition. For example, isVibrateOn = false always
    // shows vibrateOff, whatever was tapped before.
    val icVibrate = if (isVibrateOn) {
        IconResources.vibrateOn
    } else {
        IconResources.vibrateOff
    }

    val icSound = if (isSoundOn) {
        IconResources.soundOn
    } else {
        IconResources.soundOff
    }

    // Alttaki bolge
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Buttons run left to right as star, vibrate, sound, color change and settings.
        // SpaceEvenly puts equal gaps between them and at both edges, so reordering these calls
        // reorders the bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Yıldız tıklandı butonu
            BottomButton(icon = IconResources.star, onClick ={ onStarClick() } )
            // Titreşim Butonu
            BottomButton(icon = icVibrate, onClick ={ onVibrateClick() } )
            // Ses Butonu
            BottomButton(icon = icSound, onClick ={ onSoundClick() } )
            // Renk Değiştir
            BottomButton(icon = IconResources.colorChange, onClick ={ onColorChange() } )
            // Ayarlar Butonu
            BottomButton(icon = IconResources.settings, onClick ={ onSettingsClick() } )
        }

        // Keeps the button row 32dp above the bottom edge of whatever area the modifier gives the
        // column.
        Spacer(
            Modifier.height(32.dp))
    }
}

/**
 * Draws one button with 8dp corners on the theme's onPrimary color, showing a 24dp icon. icon must
 * be a drawable resource id. The null content description gives accessibility services no label.
 */
@Composable
fun BottomButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        containerColor = MaterialTheme.colorScheme.onPrimary,
        content = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}
