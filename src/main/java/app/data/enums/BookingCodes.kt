package app.data.enums

/**
 * fromCode(toCode(x)) gives back x for every result except Booked holding 0 or a known code, which
 * comes back as the matching object.
 */
class BookingCodes {
    companion object {
        // Maps an API result code to its BookingResult; unmatched codes become Booked
        fun fromCode(code: Int): BookingResult =
            when(code) {
                -8001 -> Expired
                -8003 -> Full
                -8004 -> Unavailable
                0 -> Accepted
                else -> Booked(code)
            }

        // Results without a known code map to -404
        fun toCode(acceptCheckData: BookingResult): Int =
            when (acceptCheckData) {
                is Booked -> acceptCheckData.bookingCode
                is Expired -> -8001
                is Full -> -8003
                is Unavailable -> -8004
                is Accepted -> 0
                else -> -404
            }
    }
}
