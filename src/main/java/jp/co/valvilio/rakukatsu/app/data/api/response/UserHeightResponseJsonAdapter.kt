/*
 * Converts UserHeightResponse to and from JSON objects with Moshi. The constructor gets the
 * per-type adapters from the given Moshi instance. fromJson reads keys in any order into nullable
 * locals, then checks the required ones and builds the object. toJson writes all five keys in a
 * fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserHeightResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserHeightResponse>() {
    /**
     * selectName returns the index of the matched name in this order (0 to 4), which the when
     * branches in fromJson rely on, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "body_height",
            "created_at", "updated_at")

    /**
     * Shared by id and user_id; a JSON null for either makes fromJson throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "body_height")

    /**
     * Shared by both timestamp fields, so created_at and updated_at may be JSON null or absent
     * without failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "created_at")

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("UserHeightResponse").append(')') }

    public override fun fromJson(reader: JsonReader): UserHeightResponse {
        // Locals start as null so that, after the loop, a required key that never appeared can be
        // told apart from one that was read.
        var id: Int? = null
        var user_id: Int? = null
        var body_height: Double? = null
        var created_at: String? = null
        var updated_at: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(this.options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
                        "user_id", reader)
                2 -> body_height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_height",
                        "body_height", reader)
                3 -> created_at = nullableStringAdapter.fromJson(reader)
                4 -> updated_at = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was never in the object. For example,
        // {"id":1,"user_id":2} throws missingProperty for body_height, while missing timestamps
        // simply stay null.
        return UserHeightResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
            body_height = body_height ?: throw Util.missingProperty("body_height", "body_height",
                    reader),
            created_at = created_at,
            updated_at = updated_at
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UserHeightResponse?): Unit {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("body_height")
        doubleAdapter.toJson(writer, value_.body_height)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.created_at)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updated_at)
        writer.endObject()
    }
}
