package app.review

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** The Play in-app review manager, created once per composition. */
@Composable
fun rememberReviewManager(): ReviewManager {
    val context = LocalContext.current
    return remember { ReviewManagerFactory.create(context) }
}

/** Asks Play for a review flow and, when granted, shows it over the activity. */
fun ReviewManager.launchReview(activity: Activity) {
    requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            launchReviewFlow(activity, request.result)
        }
    }
}
