/*
 * Pairs a string id with a senior id read from the JSON key senior_id.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.Json

data class DeviceIdResponse (
    val id: String,
    @Json(name = "senior_id")val seniorId: String
)
