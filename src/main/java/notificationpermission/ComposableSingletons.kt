package notificationpermission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Button label lambdas used by the notification permission screen.
 */
internal object ComposableSingletons {

    /** Label of the screen's button. */
    val lambda1: @Composable RowScope.() -> Unit = {
        NotificationButtonLambda1.drawButtonContent(this)
    }

    /** Label of the screen's text button. */
    val lambda2: @Composable RowScope.() -> Unit = {
        NotificationTextButtonLambda2.drawTextButtonContent(this)
    }
}
