/*
 * Reads and writes EventInquiryResponse as a JSON object with the keys bcc, subject and body, all
 * three going through one String adapter. fromJson gathers the values in locals and constructs the
 * object once the object ends, while toJson names all three keys in that same order whatever their
 * values.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventInquiryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventInquiryResponse>() {
    /**
     * Indexes 0, 1 and 2 here match the bcc, subject and body branches in fromJson, so reordering
     * the names reassigns the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bcc", "subject",
        "body")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bcc")

    override fun toString(): String = "GeneratedJsonAdapter(EventInquiryResponse)"

    override fun fromJson(reader: JsonReader): EventInquiryResponse {
        reader.beginObject()
        // Keys missing from the input leave these null, and a key seen twice keeps its last value.
        var bcc: String? = null
        var subject: String? = null
        var body: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bcc = stringAdapter.fromJson(reader)
                1 -> subject = stringAdapter.fromJson(reader)
                2 -> body = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInquiryResponse(bcc = bcc, subject = subject, body = body)
    }

    override fun toJson(writer: JsonWriter, value_: EventInquiryResponse?) {
        // This adapter cannot write a null object itself, so callers that need that must wrap it
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bcc")
        stringAdapter.toJson(writer, value_.bcc)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
