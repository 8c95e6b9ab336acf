/*
 * Reads and writes a PutFamilyRequestApplyRequest as a JSON object whose only key,
 * family_user_ids, holds an array of Long ids. fromJson skips other keys and requires the array to
 * be present and non-null; toJson writes just that key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The JSON adapter of PutFamilyRequestApplyRequest, in the form moshi-kotlin-codegen writes. */
class PutFamilyRequestApplyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutFamilyRequestApplyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("family_user_ids")
    /**
     * Types.newParameterizedType builds the List<Long> type so Moshi supplies a list adapter whose
     * elements use the boxed Long adapter.
     */
    private val family_user_idsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "family_user_ids")

    override fun toString(): String = "GeneratedJsonAdapter(PutFamilyRequestApplyRequest)"

    override fun fromJson(reader: JsonReader): PutFamilyRequestApplyRequest {
        var familyUserIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a missing key or JSON null is
                // rejected.
                0 -> familyUserIds = family_user_idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUserIds", "family_user_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If family_user_ids never appeared, the whole object is read and then missingProperty
        // throws.
        return PutFamilyRequestApplyRequest(
            family_user_ids = familyUserIds ?: throw Util.missingProperty("familyUserIds", "family_user_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutFamilyRequestApplyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("family_user_ids")
        family_user_idsAdapter.toJson(writer, value_.family_user_ids)
        writer.endObject()
    }
}
