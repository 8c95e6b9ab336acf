/*
 * Maps a GenreListResponse to and from a JSON object with the keys recommend and genreList. Each
 * key has its own list adapter because the element types differ. recommend may be absent or null
 * and then stays null. genreList must be present and non-null, otherwise fromJson throws.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenreListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenreListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommend", "genreList")

  /**
   * Types.newParameterizedType builds List<RecommendResponse> at runtime, because List::class.java
   * alone carries no element type.
   */
  private val nullableListOfRecommendResponseAdapter: JsonAdapter<List<RecommendResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendResponse::class.java), emptySet(),
      "recommend")

  private val listOfEventCategoryAdapter: JsonAdapter<List<EventCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventCategory::class.java), emptySet(),
      "genreList")

  override fun toString(): String = "GeneratedJsonAdapter(GenreListResponse)"

  override fun fromJson(reader: JsonReader): GenreListResponse {
    reader.beginObject()

    var recommend: List<RecommendResponse>? = null
    var genreList: List<EventCategory>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so an explicit null and an absent key both leave recommend
        // null.
        0 -> recommend = nullableListOfRecommendResponseAdapter.fromJson(reader)
        1 -> genreList = listOfEventCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreList",
            "genreList", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"genreList":[]} yields recommend = null and an empty genreList, while
    // {"recommend":[]} throws for genreList.
    return GenreListResponse(
        recommend = recommend,
        genreList = genreList ?: throw Util.missingProperty("genreList", "genreList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommend")
    nullableListOfRecommendResponseAdapter.toJson(writer, value_.recommend)
    writer.name("genreList")
    listOfEventCategoryAdapter.toJson(writer, value_.genreList)
    writer.endObject()
  }
}
