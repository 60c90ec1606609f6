/*
 * Shows an anchored adaptive banner from Google Mobile Ads inside Compose by wrapping an AdView in
 * AndroidView. The view is created, sized and loaded once in the factory, and it is destroyed when
 * Compose releases it.
 */
package review

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Composable
fun anchoredAdaptiveBanner(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    adSlot: Int = 0
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Slots 0 and 1 share one unit id. Only an adSlot of 2 or more picks the other one, so adSlot
    // 3 uses the first string.
    val unitId = if (adSlot > 1)
        "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"
    else
        "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ"

    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            AdView(ctx).apply {
                // Адаптив анкерт хэмжээ
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, screenWidthDp)
                // The size and unit id are set before loadAd. The factory runs once, so the width
                // captured at first composition stays fixed for this view.
                setAdSize(adSize)
                this.adUnitId = unitId
                loadAd(AdRequest.Builder().build())
            }
        },
        onRelease = { it.destroy() },
    )
}
