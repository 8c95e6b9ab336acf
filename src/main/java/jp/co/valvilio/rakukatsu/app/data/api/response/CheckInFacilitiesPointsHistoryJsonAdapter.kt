/*
 * Maps CheckInFacilitiesPointsHistory to and from a JSON object holding a facility id, a facility
 * name, a summed grant point count and a list of ItemPointsHistory entries. Each property uses an
 * adapter obtained from Moshi at construction, and both numeric keys share the integer adapter.
 * fromJson fills nullable local holders while scanning the keys, then builds the object only if
 * all four were found. toJson writes the same four keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CheckInFacilitiesPointsHistoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckInFacilitiesPointsHistory>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("organizer_facility_id", "facility_name", "sum_grant_point", "items")

  /**
   * Shared by organizer_facility_id and sum_grant_point.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "organizer_facility_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facility_name")

  /**
   * Built from List parameterized by ItemPointsHistory, so each array element is decoded by
   * whatever adapter Moshi resolves for that element type.
   */
  private val listOfItemPointsHistoryAdapter: JsonAdapter<List<ItemPointsHistory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemPointsHistory::class.java),
      emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(CheckInFacilitiesPointsHistory)"

  override fun fromJson(reader: JsonReader): CheckInFacilitiesPointsHistory {
    reader.beginObject()

    var organizerFacilityId: Int? = null
    var facilityName: String? = null
    var sumGrantPoint: Int? = null
    var items: List<ItemPointsHistory>? = null

    while (reader.hasNext()) {
      // Snake_case keys map to camelCase locals here, then back to the snake_case constructor
      // parameters below.
      when (reader.selectName(options)) {
        0 -> organizerFacilityId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("organizer_facility_id", "organizer_facility_id", reader)
        1 -> facilityName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("facility_name", "facility_name", reader)
        2 -> sumGrantPoint = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sum_grant_point", "sum_grant_point", reader)
        // An explicit null list throws, but an empty array is accepted and yields an empty list.
        3 -> items = listOfItemPointsHistoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys must have appeared. For instance, leaving out sum_grant_point throws even when
    // items is present.
    return CheckInFacilitiesPointsHistory(
        organizer_facility_id = organizerFacilityId ?:
            throw Util.missingProperty("organizer_facility_id", "organizer_facility_id", reader),
        facility_name = facilityName ?:
            throw Util.missingProperty("facility_name", "facility_name", reader),
        sum_grant_point = sumGrantPoint ?:
            throw Util.missingProperty("sum_grant_point", "sum_grant_point", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckInFacilitiesPointsHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organizer_facility_id")
    intAdapter.toJson(writer, value_.organizer_facility_id)
    writer.name("facility_name")
    stringAdapter.toJson(writer, value_.facility_name)
    writer.name("sum_grant_point")
    intAdapter.toJson(writer, value_.sum_grant_point)
    writer.name("items")
    listOfItemPointsHistoryAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
