/*
 * Writes a subscription's id, token and opt-in flag into one flat JSON object.
 */
package app.subscription

import org.json.JSONObject

class SubscriptionState(
    val id: String,
    val token: String,
    val optedIn: Boolean
) {
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)
    }
}
