package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Only result is non-null; the three status strings may be absent and need null checks.
 */
data class AcceptCheckDataResponse(
		val result					: Int,
		val book_status				: String?,
		val check_in_status			: String?,
		val payment_status			: String?
)
