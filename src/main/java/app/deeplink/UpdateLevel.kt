/*
 * Maps an update level string to its constant, and unknown values default to FORCE.
 */
package app.deeplink

enum class UpdateLevel(val value: String) {
    FORCE("FORCE"),
    OPTIONAL("OPTIONAL");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "force" gives FORCE only through the default.
         */
        fun fromValue(value: String): UpdateLevel = values().firstOrNull { it.value == value } ?: FORCE
    }
}
