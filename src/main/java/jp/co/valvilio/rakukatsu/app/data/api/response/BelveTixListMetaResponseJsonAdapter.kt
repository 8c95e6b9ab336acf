/*
 * Converts a page-metadata JSON object into BelveTixListMetaResponse and back. Five keys,
 * current_page, last_page, path, per_page and total, are mandatory and non-null, while from and to
 * may be null or missing. fromJson gathers values into locals as keys arrive in any order,
 * skipping unknown keys, then checks the required ones once the object has ended. toJson writes
 * all seven keys in the order they are declared in options.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelveTixListMetaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelveTixListMetaResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("current_page", "from", "last_page", "path", "per_page", "to",
      "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
      "current_page")

  /**
   * Requests the boxed Integer type so that a JSON null for from or to is accepted and yields
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "from")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "path")

  override fun toString(): String = "GeneratedJsonAdapter(BelveTixListMetaResponse)"

  /**
   * For example,
   * {"current_page":1,"from":null,"last_page":1,"path":"p","per_page":15,"to":null,"total":0}
   * yields from and to as null; leaving out total instead ends in a missing-property error after
   * endObject.
   */
  override fun fromJson(reader: JsonReader): BelveTixListMetaResponse {
    reader.beginObject()
    var current_page: Int? = null
    var from: Int? = null
    var last_page: Int? = null
    var path: String? = null
    var per_page: Int? = null
    var to: Int? = null
    var total: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          current_page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_page",
              "current_page", reader)
        }
        // from and to are the only keys read without a null check.
        1 -> {
          from = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          last_page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_page",
              "last_page", reader)
        }
        3 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
        }
        4 -> {
          per_page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("per_page",
              "per_page", reader)
        }
        5 -> {
          to = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        }
      }
    }
    reader.endObject()
    return BelveTixListMetaResponse(
        current_page = current_page ?: throw Util.missingProperty("current_page", "current_page",
            reader),
        from = from,
        last_page = last_page ?: throw Util.missingProperty("last_page", "last_page", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        per_page = per_page ?: throw Util.missingProperty("per_page", "per_page", reader),
        to = to,
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  /**
   * Each required Int goes through intAdapter and each nullable one through nullableIntAdapter,
   * matching how fromJson reads them.
   */
  override fun toJson(writer: JsonWriter, value_: BelveTixListMetaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("current_page")
    intAdapter.toJson(writer, value_.current_page)
    writer.name("from")
    nullableIntAdapter.toJson(writer, value_.from)
    writer.name("last_page")
    intAdapter.toJson(writer, value_.last_page)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("per_page")
    intAdapter.toJson(writer, value_.per_page)
    writer.name("to")
    nullableIntAdapter.toJson(writer, value_.to)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
