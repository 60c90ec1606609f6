/*
 * Holds three composable lambdas, each of which renders nothing.
 */
package settings.component

import androidx.compose.runtime.Composable

internal object SettingItemComposables {
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
}
