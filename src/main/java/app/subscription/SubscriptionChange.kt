/*
 * Pairs the previous and current subscription states and nests both under those JSON keys.
 */
package app.subscription

import org.json.JSONObject

class SubscriptionChange(
    val previous: SubscriptionState,
    val current: SubscriptionState
) {
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
    }
}
