/*
 * Carries one non-null result flag that its JSON must include.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteLikeResponse(var result: Boolean)
