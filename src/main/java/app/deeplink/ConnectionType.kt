/*
 * Maps a text value to a connection type, and unmatched values give OTHER.
 */
package app.deeplink

enum class ConnectionType(val value: String?) {
    ONLINE("online"),
    OFFLINE("offline"),
    OTHER(null);

    companion object {
        /**
         * A null input matches OTHER directly through its null value.
         */
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: OTHER
    }
}
