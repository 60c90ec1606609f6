package notificationpermission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.di.StringResources

/**
 * Label content of the text button on the notification permission screen.
 * The [drawTextButtonContent] function renders the text of [StringResources.textButtonLabel].
 */
internal object NotificationTextButtonLabel {

    /**
     * The row scope parameter is unused; the label is read through stringResource, so it follows
     * the current locale on recomposition.
     */
    @Composable
    fun drawTextButtonContent(textButtonScope: RowScope) {
        // No colour or style set here, so the enclosing text button's content colour and label
        // text style decide how it looks.
        Text(
            text = stringResource(StringResources.textButtonLabel)
        )
    }
}
