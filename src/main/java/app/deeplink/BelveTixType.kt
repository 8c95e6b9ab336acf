/*
 * Maps a text value to a ticket type by comparing it with the lowercased constant name. Anything
 * else, including null, yields NO_STAMP_RALLY.
 */
package app.deeplink

enum class BelveTixType(value: String) {
    NO_STAMP_RALLY(""),
    BOOKING("booking"),
    SPECIAL("special"),
    FACILITY("facility");

    companion object {
        /**
         * Matching is case-sensitive, so "booking" gives BOOKING and "Booking" gives
         * NO_STAMP_RALLY.
         */
        fun fromValue(value: String?) = when (value) {
            BOOKING.name.lowercase() -> BOOKING
            SPECIAL.name.lowercase() -> SPECIAL
            FACILITY.name.lowercase() -> FACILITY
            else -> NO_STAMP_RALLY
        }
    }
}
