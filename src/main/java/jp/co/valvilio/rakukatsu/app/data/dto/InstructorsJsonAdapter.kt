/*
 * Converts Instructors to and from a JSON object with the keys role and instructor_name, using one
 * shared String adapter for both fields. Reading takes the keys in any order, skips unknown ones,
 * and fails if either value is null or absent. Writing emits both keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstructorsJsonAdapter(moshi: Moshi) : JsonAdapter<Instructors>() {
    /**
     * The index of each key here matches the when branches in fromJson: 0 is role, 1 is
     * instructor_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "instructor_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")

    override fun fromJson(reader: JsonReader): Instructors {
        reader.beginObject()
        var role: String? = null
        var instructorName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for an unlisted key, so both the name and its value are
                    // skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> role = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("role", "role", reader)
                1 -> instructorName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instructorName", "instructor_name",
                            reader)
            }
        }
        reader.endObject()
        // Absent keys are checked only after endObject, so an input like {"role":"a"} is read in
        // full and then fails on instructorName.
        return Instructors(
                role = role ?: throw Util.missingProperty("role", "role", reader),
                instructorName = instructorName ?: throw Util.missingProperty("instructorName",
                        "instructor_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Instructors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("instructor_name")
        stringAdapter.toJson(writer, value_.instructorName)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Instructors").append(')')
    }
}
