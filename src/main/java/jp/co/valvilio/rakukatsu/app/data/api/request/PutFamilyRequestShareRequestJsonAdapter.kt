/*
 * Converts PutFamilyRequestShareRequest to and from a JSON object with the keys family_id,
 * family_user_ids and request_user_shared_flag, all required and non-null when read. fromJson
 * reads the keys in any order into nullable locals and skips unknown ones. It builds the request
 * only after endObject, so a missing key is found only once the whole object has been consumed.
 * toJson writes the three keys in a fixed order through the same adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The JSON adapter of PutFamilyRequestShareRequest, in the form moshi-kotlin-codegen writes. */
class PutFamilyRequestShareRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutFamilyRequestShareRequest>() {
    /**
     * The index of each name here is its case number in fromJson's when. Reordering this list
     * without changing the cases would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("family_id", "family_user_ids", "request_user_shared_flag")
    private val family_idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "family_id")
    /**
     * Reads a list of boxed Long values. An empty array reads as an empty list and passes the null
     * check. Ids are kept in array order, repeats included.
     */
    private val family_user_idsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "family_user_ids")
    private val request_user_shared_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "request_user_shared_flag")

    override fun toString(): String = "GeneratedJsonAdapter(PutFamilyRequestShareRequest)"

    override fun fromJson(reader: JsonReader): PutFamilyRequestShareRequest {
        var familyId: Long? = null
        var familyUserIds: List<Long>? = null
        var requestUserSharedFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> familyId = family_idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId", "family_id", reader)
                1 -> familyUserIds = family_user_idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUserIds", "family_user_ids", reader)
                2 -> requestUserSharedFlag = request_user_shared_flagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestUserSharedFlag", "request_user_shared_flag", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis here fires only when a key never appeared, because nulls that were present
        // were already rejected in the loop. When several keys are absent, the first one in
        // parameter order is reported.
        return PutFamilyRequestShareRequest(
            family_id = familyId ?: throw Util.missingProperty("familyId", "family_id", reader),
            family_user_ids = familyUserIds ?: throw Util.missingProperty("familyUserIds", "family_user_ids", reader),
            request_user_shared_flag = requestUserSharedFlag ?: throw Util.missingProperty("requestUserSharedFlag", "request_user_shared_flag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutFamilyRequestShareRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("family_id")
        family_idAdapter.toJson(writer, value_.family_id)
        writer.name("family_user_ids")
        family_user_idsAdapter.toJson(writer, value_.family_user_ids)
        writer.name("request_user_shared_flag")
        request_user_shared_flagAdapter.toJson(writer, value_.request_user_shared_flag)
        writer.endObject()
    }
}
