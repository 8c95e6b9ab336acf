/*
 * Turns a status string into a BookingStatus by matching each constant's value. Null, unknown text
 * and "no_booking" all give NOBOOKING.
 */
package app.deeplink

enum class BookingStatus(val value: String) {
    NOBOOKING("no_booking"),
    WAITING("waiting"),
    CHECKIN("checked_in"),
    FORCE_CHECKED_IN("force_checked_in");

    companion object {
        fun fromValue(value: String?): BookingStatus = when(value) {
            WAITING.value -> WAITING
            CHECKIN.value -> CHECKIN
            FORCE_CHECKED_IN.value -> FORCE_CHECKED_IN
            else -> NOBOOKING
        }
    }
}
