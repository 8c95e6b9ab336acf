/*
 * Maps JSON objects carrying image, title and body to GroupOverviewResponse and back through
 * Moshi. Reading selects each known key by its index in a fixed option list and decodes it with
 * one shared string adapter. Unknown keys are skipped, and reading fails if any of the three keys
 * is null or absent. Writing emits the three keys in the same order and refuses a null value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupOverviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupOverviewResponse>() {
    /**
     * Indices 0, 1 and 2 of this list are the branch values in fromJson.
     */
    private val options = JsonReader.Options.of("image", "title", "body")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "image")


    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupOverviewResponse)"
    }

    override fun fromJson(reader: JsonReader): GroupOverviewResponse {
        var image: String? = null
        var title: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately; a repeated key keeps its last value.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"image":"x","title":"y"} reaches this point with body still null and
        // throws missingProperty for body.
        return GroupOverviewResponse(
                image ?: throw Util.missingProperty("image", "image", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                body ?: throw Util.missingProperty("body", "body", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GroupOverviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
