/*
 * Sends a booking check-in through the senior API, swallowing any exception and returning Unit
 * instead.
 */
package app.data.repository

class BookingCheckInJob(
    private val repository: SeniorRepository,
    private val bookingId: Int?
) {
    suspend operator fun invoke(): Any {
        return try {
            repository.seniorApi.putCheckIn(
                bookingId
            )
        } catch (exception: Exception) {
            Unit
        }
    }
}
