/*
 * Moshi-annotated value holder: result is required, and entry_status and message may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoE2021Ph1CheckEntryResponse(
  val result: Boolean,
  val entry_status: String?,
  val message: String?
)
