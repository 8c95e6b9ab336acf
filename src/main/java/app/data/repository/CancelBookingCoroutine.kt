/*
 * Invoking sends the stored booking id to the cancel call on the repository's API and returns the
 * awaited response.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse

class CancelBookingCoroutine(private val bookingRepository: SeniorRepository, private val bookingId: Int) {

    suspend operator fun invoke(): DefaultResponse {

        return bookingRepository.seniorApi.cancelBooking(bookingId).await()
    }
}
