package app.data.repository

class BookingCheckInJob(
    private val repository: BookingRepository,
    private val bookingId: Int?
) {
    suspend operator fun invoke(): Any {
        return try {
            // A null bookingId is passed through unchanged.
            repository.api.putCheckIn(
                bookingId
            )
        } catch (exception: Exception) {
            // Any exception is swallowed and Unit is returned instead.
            Unit
        }
    }
}
