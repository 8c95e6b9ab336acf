/*
 * Reads and writes EventViewResponse as a JSON object: the eventDetail array goes through a List
 * adapter for EventDetailResponse, pandaMessage through a String adapter, and the eventCategories
 * array through a List adapter for EventCategory. fromJson gathers the three values in locals and,
 * when it builds the result, turns a missing or null category list into an empty one while leaving
 * eventDetail null. toJson names the three keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventViewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventViewResponse>() {
    /**
     * Branch 0 in fromJson is eventDetail, 1 pandaMessage and 2 eventCategories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventDetail", "pandaMessage", "eventCategories")
    private val listAdapter: JsonAdapter<List<EventDetailResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        EventDetailResponse::class.java), emptySet(), "eventDetail")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pandaMessage")

    private val categoryListAdapter: JsonAdapter<List<EventCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        EventCategory::class.java), emptySet(), "eventCategories")

    override fun toString(): String = "GeneratedJsonAdapter(EventViewResponse)"

    override fun fromJson(reader: JsonReader): EventViewResponse {
        reader.beginObject()
        var eventDetail: List<EventDetailResponse>? = null
        var pandaMessage: String? = null
        // This local is nullable although the constructor field is not, so an absent
        // eventCategories can be detected and replaced when the result is built.
        var eventCategories: List<EventCategory>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventDetail = listAdapter.fromJson(reader)
                1 -> pandaMessage = nullableStringAdapter.fromJson(reader)
                2 -> eventCategories = categoryListAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are skipped so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // orEmpty maps null to an empty list, so the input {"eventDetail":[]} gives eventDetail =
        // [], pandaMessage = null and eventCategories = [].
        return EventViewResponse(eventDetail = eventDetail, pandaMessage = pandaMessage,
            eventCategories = eventCategories.orEmpty())
    }

    override fun toJson(writer: JsonWriter, value_: EventViewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventDetail")
        listAdapter.toJson(writer, value_.eventDetail)
        writer.name("pandaMessage")
        nullableStringAdapter.toJson(writer, value_.pandaMessage)
        writer.name("eventCategories")
        categoryListAdapter.toJson(writer, value_.eventCategories)
        writer.endObject()
    }
}
