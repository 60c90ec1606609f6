package app.dhikr.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.d_2

import app.di.IconResources

import p0.d0_2
import p0.j0_2

import z.p0_2

/**
 * Draws five icon buttons in one row above a spacer of 32.
 */
@Composable
fun BottomSection(modifier: d_2, isVibrateOn: Boolean, isSoundOn: Boolean, onColorChange: () -> Unit, onVibrateClick: () -> Unit, onSoundClick: () -> Unit, onStarClick: () -> Unit, onSettingsClick: () -> Unit, ) {
    // The vibrate icon follows the current flag, so the caller must pass the updated state to
    // change it.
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
        horizontalAlignment = d1.b_2.a.e()
    ) {
        // Button order here sets the on-screen order: star, vibrate, sound, color, settings.
        Row(
            modifier = r_2.f(d_2.a_5, 0.0f, 1, null),
            horizontalArrangement = z.b_2.a.e()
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

        // Adds a spacer with size 32 below the button row.
        p0_2.a(
            r_2.g(d_2.a_5, r2.i_2.h(32f)))
    }
}

@Composable
fun BottomButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    // Shows the icon at size 24 inside a rounded container with corner 8; contentDescription null
    // gives the icon no accessibility label.
    p0.z_2.b(
        onClick = onClick,
        shape = e0.g_2.c(r2.i_2.h(8f)),
        containerColor = j0_2.a.a(currentComposer, j0_2.b).F(),
        content = {
            d0_2.a(
                painter = b2.c_2.d(icon, currentComposer, 0),
                contentDescription = null,
                modifier = r_2.n(d_2.a_5, r2.i_2.h(24f))
            )
        }
    )
}
