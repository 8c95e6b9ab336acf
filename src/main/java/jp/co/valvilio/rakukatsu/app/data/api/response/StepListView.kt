/*
 * Response model holding an optional list of Banner items, serialized through Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepListView(
    val banner: List<Banner>?
)
