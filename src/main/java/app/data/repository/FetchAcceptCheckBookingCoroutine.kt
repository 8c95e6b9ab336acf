/*
 * Invoking fetches accept-check data for the stored booking id through the repository's API,
 * awaits the raw response, then converts it with AcceptCheckDataData.fromResponse before returning
 * it.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.AcceptCheckDataResponse
import jp.co.valvilio.rakukatsu.app.data.dto.AcceptCheckDataData

class FetchAcceptCheckBookingCoroutine(private val bookingRepository: SeniorRepository, private val bookingId: Int) {

    suspend operator fun invoke(): AcceptCheckDataData {
        val response = bookingRepository.seniorApi.fetchAcceptCheckBooking(bookingId).await()

        return AcceptCheckDataData.fromResponse(response)
    }
}
