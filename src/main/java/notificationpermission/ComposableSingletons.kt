package notificationpermission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Button label lambdas used by the notification permission screen.
 */
internal object ComposableSingletons {

    /** Label of the screen's button. */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        NotificationButtonLabel.drawButtonContent(this)
    }

    /** Label of the screen's text button. */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        NotificationTextButtonLabel.drawTextButtonContent(this)
    }
}
