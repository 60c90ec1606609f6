/*
 * Stand-in for the device's part of Google Play: Play services and the Play Store, which the
 * Robolectric host lacks. Not the app's code; registered for every run in robolectric.properties.
 */
package start

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements

/** Play services answer while their package is installed on the Robolectric device. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = try {
        // getPackageInfo throws NameNotFoundException for a package the device lacks, so
        // availability follows install() below. Without it, the app sees SERVICE_MISSING.
        context.packageManager.getPackageInfo(PACKAGE, 0)
        ConnectionResult.SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private const val PACKAGE = "com.google.android.gms"

        /** Installs Play services on the Robolectric device: the device's part. */
        fun install(context: Context) =
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = PACKAGE })
    }
}

/** The Play Store's review flow is the review library's own fake, which counts its launches. */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /** The review flows launched since the last reset. */
        @JvmStatic var launches = 0

        /**
         * JvmStatic, so the shadow matches the static create that Java callers reach.
         */
        @JvmStatic @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            // Only successful launches are counted. Nothing in this file resets launches, so it
            // carries over between tests in one JVM.
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                super.launchReviewFlow(activity, reviewInfo).also { if (it.isSuccessful) launches++ }
        }
    }
}
