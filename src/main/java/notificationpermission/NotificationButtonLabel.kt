package notificationpermission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.di.StringResources

/**
 * Label content of the button on the notification permission screen.
 * The [drawButtonContent] function renders the text of [StringResources.buttonLabel].
 */
internal object NotificationButtonLabel {

    /**
     * The row scope parameter is taken but not used; only the label text is drawn, resolved from
     * the string resource at composition.
     */
    @Composable
    fun drawButtonContent(buttonScope: RowScope) {
        // No colour or style set here, so the enclosing button's content colour and text style
        // apply.
        Text(
            text = stringResource(StringResources.buttonLabel)
        )
    }
}
