/*
 * Wraps a list of booking responses that starts empty until data is assigned.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * data is a var, so the list can be replaced after construction.
 */
class BookingListResponse(
    var data: List<BookingResponse> = listOf()
)
