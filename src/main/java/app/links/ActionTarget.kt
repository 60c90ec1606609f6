/*
 * Gives each target a text key. toString returns that key, and fromString looks it up ignoring
 * case.
 */
package app.links

enum class ActionTarget(private val text: String) {
    IN_APP_WEBVIEW("webview"),

    BROWSER("browser"),

    REPLACE_CONTENT("replacement");

    override fun toString(): String {
        return this.text
    }

    companion object {
        /**
         * Returns null for null or for any unknown text.
         */
        fun fromString(value: String?): ActionTarget? {
            return values().firstOrNull { it.text.equals(value, ignoreCase = true) }
        }
    }
}
