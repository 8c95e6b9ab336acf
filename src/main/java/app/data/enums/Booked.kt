package app.data.enums

// Any result code that has no result type of its own
data class Booked(val bookingCode: Int): BookingResult(bookingCode)
