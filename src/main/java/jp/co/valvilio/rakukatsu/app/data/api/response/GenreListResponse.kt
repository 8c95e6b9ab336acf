/*
 * Holds an optional recommendation list and a required event category list.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreListResponse(
  val recommend: List<RecommendResponse>?,
  val genreList: List<EventCategory>
)
