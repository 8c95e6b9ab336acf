/*
 * A genre id and name, both optional in the JSON.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreResponse(
  val id: Int?,
  val genre_name: String?
)
