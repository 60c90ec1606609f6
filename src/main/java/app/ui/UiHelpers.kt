package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lansalor.HeightSpacer
import app.lansalor.NetworkUtils
import app.lansalor.WidthSpacer

/** The app's text size for a design size in sp. */
@Composable
fun scaledSp(value: Int): TextUnit = value.sp

@JvmName("scaledSpOf")
@Composable
fun Int.scaledSp(): TextUnit = scaledSp(this)

@Composable
fun Int.toVerticalSpace() = HeightSpacer(dp)

@Composable
fun Int.toHorizontalSpace() = WidthSpacer(dp)

/** Play services are needed for billing and the paywall. */
fun isPlatformAvailable(context: Context): Boolean = NetworkUtils.isPlayServicesAvailable(context)

@JvmName("isPlatformAvailableOf")
fun Context.isPlatformAvailable(): Boolean = isPlatformAvailable(this)
