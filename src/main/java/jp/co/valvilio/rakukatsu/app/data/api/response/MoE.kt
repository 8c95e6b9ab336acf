package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Campaign part of InitContentsResponse; y2021r2 may be null.
 */
@JsonClass(generateAdapter = true)
data class MoE(
    val y2021r2: Y2021R2?
)
