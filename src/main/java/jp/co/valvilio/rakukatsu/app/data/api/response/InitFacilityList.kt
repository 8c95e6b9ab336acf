package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * One facility banner of FacilityView; both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class InitFacilityList(
    val image: String?,
    val link: String?
)
