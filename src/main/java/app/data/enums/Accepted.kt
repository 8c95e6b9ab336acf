package app.data.enums

// Result code 0
object Accepted: BookingResult(0)
