/*
 * Reads and writes a PostFamilyRequestRequest as a JSON object holding one key, family_id, a Long.
 * fromJson skips any other key and requires family_id once the object ends; toJson writes only
 * that key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PostFamilyRequestRequest, in the form moshi-kotlin-codegen writes. */
class PostFamilyRequestRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostFamilyRequestRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("family_id")
    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null comes back as null and
     * reaches the check below instead of failing inside the adapter.
     */
    private val family_idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "family_id")

    override fun toString(): String = "GeneratedJsonAdapter(PostFamilyRequestRequest)"

    override fun fromJson(reader: JsonReader): PostFamilyRequestRequest {
        var familyId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later family_id overwrites an earlier one; a null value throws with the JSON
                // path.
                0 -> familyId = family_idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId", "family_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostFamilyRequestRequest(
            family_id = familyId ?: throw Util.missingProperty("familyId", "family_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostFamilyRequestRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("family_id")
        family_idAdapter.toJson(writer, value_.family_id)
        writer.endObject()
    }
}
