/*
 * Converts PutFamilyRequestApproveRequest to and from a JSON object with the single key
 * review_flag. When reading, that key must be present and non-null. fromJson walks the object's
 * keys and matches each one against options by index. It holds the value in a local and builds the
 * request only after endObject. toJson writes the key back with the same spelling.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PutFamilyRequestApproveRequest, in the form moshi-kotlin-codegen writes. */
class PutFamilyRequestApproveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutFamilyRequestApproveRequest>() {
    /**
     * selectName returns 0 for review_flag and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("review_flag")
    private val review_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "review_flag")

    override fun toString(): String = "GeneratedJsonAdapter(PutFamilyRequestApproveRequest)"

    override fun fromJson(reader: JsonReader): PutFamilyRequestApproveRequest {
        var reviewFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated review_flag key overwrites the earlier value. An explicit null fails
                // here, with an error naming both the property and the key.
                0 -> reviewFlag = review_flagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewFlag", "review_flag", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutFamilyRequestApproveRequest(
            review_flag = reviewFlag ?: throw Util.missingProperty("reviewFlag", "review_flag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutFamilyRequestApproveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review_flag")
        review_flagAdapter.toJson(writer, value_.review_flag)
        writer.endObject()
    }
}
