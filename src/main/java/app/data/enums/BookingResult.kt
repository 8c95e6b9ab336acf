package app.data.enums

// Result of a booking request, built from the API result code
sealed class BookingResult(bookingCode: Int)
