/*
 * Converts PointSummaryDetailData to and from a four-key JSON object using Moshi. fromJson reads
 * keys in any order, matches each by index against the options table, and hands value parsing to a
 * shared String or Int adapter. Values go into nullable locals, and the data class is built only
 * after the object closes. Unknown keys are skipped, while an explicit JSON null or a missing key
 * throws. toJson always writes all four keys in one fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PointSummaryDetailDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointSummaryDetailData>() {
  /**
   * selectName returns a key's position in this list, so the 0 to 3 branches in fromJson must
   * follow this exact order; for example, "total_point" maps to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "total_point", "rakuten_super_point", "sec_able_point")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "account_number")
  /**
   * This one Int adapter serves total_point, rakuten_super_point and sec_able_point.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total_point")
  override fun toString(): String = "GeneratedJsonAdapter(PointSummaryDetailData)"

  override fun fromJson(reader: JsonReader): PointSummaryDetailData {
    // Null here means "not seen yet", which lets the constructor step tell an absent key apart.
    var account_number: String? = null
    var total_point: Int? = null
    var rakuten_super_point: Int? = null
    var sec_able_point: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A result of -1 means the key is not in options, so both the name and its value are
          // consumed and extra fields are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null fails right away through unexpectedNull. If a key appears twice,
        // the later value overwrites the earlier one.
        0 ->
          account_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "account_number", "account_number", reader)

        1 ->
          total_point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_point",
              "total_point", reader)

        2 ->
          rakuten_super_point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "rakuten_super_point", "rakuten_super_point", reader)

        3 ->
          sec_able_point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sec_able_point",
              "sec_able_point", reader)
      }
    }
    reader.endObject()
    // Any local still null at this point means its key never appeared. missingProperty throws for
    // the first such field, checked in constructor argument order.
    return PointSummaryDetailData(
        account_number = account_number ?: throw Util.missingProperty("account_number",
            "account_number", reader),
        total_point = total_point ?: throw Util.missingProperty("total_point", "total_point",
            reader),
        rakuten_super_point = rakuten_super_point ?: throw Util.missingProperty(
            "rakuten_super_point", "rakuten_super_point", reader),
        sec_able_point = sec_able_point ?: throw Util.missingProperty("sec_able_point",
            "sec_able_point", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PointSummaryDetailData?) {
    // A null value is rejected, so a caller that needs JSON null output must use a nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.account_number)
    writer.name("total_point")
    intAdapter.toJson(writer, value_.total_point)
    writer.name("rakuten_super_point")
    intAdapter.toJson(writer, value_.rakuten_super_point)
    writer.name("sec_able_point")
    intAdapter.toJson(writer, value_.sec_able_point)
    writer.endObject()
  }
}
