/*
 * Wraps one nullable result flag, converted by DefaultBooleanResponseJsonAdapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultBooleanResponse(var result: Boolean?)
