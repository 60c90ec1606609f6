package app.ui

import android.content.Context
import androidx.work.WorkManager

/** Drops every pending WorkManager job of the app (the reminder). */
fun cancelAllWork(context: Context) {
    WorkManager.getInstance(context).cancelAllWork()
}
