/*
 * Maps a string key to an action type, falling back to Unknown.
 */
package entities

/** What a market company's action button does; [key] is the backend's name for it. */
enum class ActionType(val key: String?) {
    Link("link"),
    Phone("phone"),
    Order("order"),
    Unknown(null);

    companion object {
        /**
         * Null or unmatched keys give Unknown; the null check stops a null key matching Unknown's
         * own null.
         */
        fun of(key: String?): ActionType = entries.firstOrNull { key != null && it.key == key } ?: Unknown
    }
}
