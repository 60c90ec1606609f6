// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): no service is reached;
// the events are kept in memory, in order, so that the app's logging can be seen.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** The events logged so far, as (name, parameters). */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        // Keeps any name; Firebase rejects invalid ones.
        synchronized(events) { events.add(name to params) }
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
