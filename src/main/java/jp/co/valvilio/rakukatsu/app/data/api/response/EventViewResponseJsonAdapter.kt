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
     * Only eventDetail is matched, so branch 0 in fromJson refers to it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventDetail")
    /**
     * The element type is EventDetailResponse, so each list item is read as that class.
     */
    private val listAdapter: JsonAdapter<List<EventDetailResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        EventDetailResponse::class.java), emptySet(), "eventDetail")

    override fun toString(): String = "GeneratedJsonAdapter(EventViewResponse)"

    override fun fromJson(reader: JsonReader): EventViewResponse {
        reader.beginObject()
        var eventDetail: List<EventDetailResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventDetail = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventViewResponse(eventDetail = eventDetail)
    }

    /**
     * A null instance throws rather than being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EventViewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventDetail")
        listAdapter.toJson(writer, value_.eventDetail)
        writer.endObject()
    }
}
