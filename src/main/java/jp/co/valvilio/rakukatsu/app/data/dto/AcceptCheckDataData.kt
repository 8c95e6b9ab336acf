/*
 * Builds the accept-check result from an AcceptCheckDataResponse: the raw result code becomes a
 * BookingResult through BookingCodes.fromCode, while the book, check-in and payment statuses pass
 * through unchanged as nullable strings.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import app.data.enums.BookingCodes
import app.data.enums.BookingResult

import jp.co.valvilio.rakukatsu.app.data.api.response.AcceptCheckDataResponse

class AcceptCheckDataData(
    val acceptCheckResultType: BookingResult,
    val bookStatus: String?,
    val checkInStatus: String?,
    val paymentStatus: String?
) {
    companion object {
        fun fromResponse(acceptCheckDataResponse: AcceptCheckDataResponse) =
            AcceptCheckDataData(
                BookingCodes.fromCode(acceptCheckDataResponse.result),
                acceptCheckDataResponse.book_status,
                acceptCheckDataResponse.check_in_status,
                acceptCheckDataResponse.payment_status
            )
    }
}
