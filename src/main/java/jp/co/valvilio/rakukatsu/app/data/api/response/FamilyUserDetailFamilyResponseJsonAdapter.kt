/*
 * Converts FamilyUserDetailFamilyResponse to and from a JSON object with a Long id and a string
 * family_name, both required and non-null. fromJson records each known key as it appears and
 * ignores others. After endObject it builds the response, or reports the first absent key. toJson
 * writes id, then family_name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of FamilyUserDetailFamilyResponse, in the form moshi-kotlin-codegen writes. */
class FamilyUserDetailFamilyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyUserDetailFamilyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "family_name")
    /**
     * Uses Long's boxed type, so ids beyond the Int range, such as 3000000000, are kept. A JSON
     * null comes back as null for the check in fromJson.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val family_nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "family_name")

    override fun toString(): String = "GeneratedJsonAdapter(FamilyUserDetailFamilyResponse)"

    override fun fromJson(reader: JsonReader): FamilyUserDetailFamilyResponse {
        var id: Long? = null
        var familyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated id keys leave the last value. With {"id":null}, reading stops here with
                // an error naming id.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> familyName = family_nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyName", "family_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"id":5} alone, id is set but familyName is still null, so the family_name check
        // throws missingProperty.
        return FamilyUserDetailFamilyResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            family_name = familyName ?: throw Util.missingProperty("familyName", "family_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FamilyUserDetailFamilyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("family_name")
        family_nameAdapter.toJson(writer, value_.family_name)
        writer.endObject()
    }
}
