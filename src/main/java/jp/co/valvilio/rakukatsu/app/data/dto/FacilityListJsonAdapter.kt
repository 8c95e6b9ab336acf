/*
 * Reads and writes the JSON shape of FacilityList, an object with a "data" list of FacilityData
 * and a "meta" PagingMetaResponse. Reading hands each known field to a nested Moshi adapter, skips
 * unknown names, and tracks in a bitmask whether "data" was seen. With "data" present it calls the
 * primary constructor; without it, it calls the constructor that takes a default-argument mask,
 * looked up by reflection and cached. "meta" is required either way, and writing always emits
 * "data" then "meta".
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

public class FacilityListJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val listOfFacilityDataAdapter: JsonAdapter<List<FacilityData>> = moshi.adapter(Types.newParameterizedType(List::class.java, FacilityData::class.java),
    emptySet(), "data")

  private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> = moshi.adapter(PagingMetaResponse::class.java,
    emptySet(), "meta")

  /**
   * Cached reflective handle to the mask-taking constructor; it is set on first use, and
   * concurrent first calls may each look it up before reuse.
   */
  @Volatile
  private var constructorRef: Constructor<FacilityList>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(FacilityList)"

  public override fun fromJson(reader: JsonReader): FacilityList {
    reader.beginObject()
    // Each set bit marks a parameter still absent; -1 starts with every bit set.
    var mask0 = -1
    var data_: List<FacilityData>? = null
    var meta: PagingMetaResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "data" throws rather than falling back to the default.
          data_ = listOfFacilityDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          // Clears bit 0 to record that "data" was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> meta = pagingMetaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
          reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "data" read, -1 and 0xfffffffe gives 0xfffffffe, so the primary constructor is
    // used; with it absent, mask stays -1 and the default path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      FacilityList(
        data = data_ ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<jp.co.valvilio.rakukatsu.app.data.dto.FacilityData>"),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
      )
    } else {
      // Resolves the Kotlin constructor that takes (List, PagingMetaResponse, Int mask, marker).
      val localConstructor: Constructor<FacilityList> = this.constructorRef ?:
          FacilityList::class.java.getDeclaredConstructor(List::class.java,
          PagingMetaResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // data_ is null here, and the set bit 0 in mask0 makes the constructor substitute the
      // declared default for data; the final null fills the marker slot.
      localConstructor.newInstance(
          data_,
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          mask0,
          null)
    }
  }

  /**
   * Passing null throws; nullable values need the adapter wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: FacilityList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfFacilityDataAdapter.toJson(writer, value_.data)
    writer.name("meta")
    pagingMetaResponseAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
