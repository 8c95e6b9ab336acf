/*
 * Reads and writes FetchOtherAdResponse as a JSON object with the keys display_flag and meta.
 * fromJson hands the flag to a boxed Boolean adapter and the nested meta object to the adapter
 * Moshi supplies for OtherAdMetaDataResponse. Any change to that type's JSON shape therefore flows
 * through here. A key that is absent leaves its field null. toJson writes both keys in the same
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FetchOtherAdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchOtherAdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_flag", "meta")
  
    /**
     * javaObjectType requests java.lang.Boolean, so a JSON null can be held. The primitive boolean
     * type could not represent it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, 
        emptySet(), "display_flag")
  
    private val nullableOtherAdMetaDataResponseAdapter: JsonAdapter<OtherAdMetaDataResponse?> = moshi.adapter(OtherAdMetaDataResponse::class.java, 
        emptySet(), "meta")

    override fun fromJson(reader: JsonReader): FetchOtherAdResponse {
      var display_flag: Boolean? = null
      var meta: OtherAdMetaDataResponse? = null
  
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> display_flag = nullableBooleanAdapter.fromJson(reader)
          1 -> meta = nullableOtherAdMetaDataResponseAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue consumes the whole value, including any nested object or array, so an
            // unknown key does not leave the reader out of step.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return FetchOtherAdResponse(
          display_flag = display_flag,
          meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value_: FetchOtherAdResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name(
          "display_flag")
      nullableBooleanAdapter.toJson(writer, value_.display_flag)
      writer.name(
          "meta")
      nullableOtherAdMetaDataResponseAdapter.toJson(writer, value_.meta)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FetchOtherAdResponse)"
}
