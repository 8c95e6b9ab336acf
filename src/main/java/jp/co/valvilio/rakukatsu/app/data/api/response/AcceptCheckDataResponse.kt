/*
 * Response body with an integer result and nullable status strings for booking, check-in and
 * payment.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class AcceptCheckDataResponse @JvmOverloads constructor(
		val result					: Int,
		val book_status				: String?,
		val check_in_status			: String?,
		val payment_status			: String?,
		val mail_send_approval_flag	: Boolean? = null,
		val mail_event_recommend_flag	: Boolean? = null,
		val booking_step_skip			: Boolean? = null
)
