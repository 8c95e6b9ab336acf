/*
 * Describes an organizer's profile, including contact, address and status details, plus flags that
 * disable point or card payment.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Only id and the two payment-disabled flags are non-null, so callers must handle null in every
 * other field.
 */
class OrganizerResponse(
    val id: Int,
    val organizer_name: String?,
    val company_type: String?,
    val description: String?,
    val url_code: String?,
    val hp_url: String?,
    val representative_name: String?,
    val zip_code: String?,
    val prefecture: String?,
    val city: String?,
    val address1: String?,
    val address2: String?,
    val address_text: String?,
    val tel: String?,
    val tel_reception_time: String?,
    val point_payment_disabled: Boolean,
    val card_payment_disabled: Boolean,
    val request_status: String?,
    val open_status: String?
)
