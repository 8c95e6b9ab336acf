/*
 * Converts a BloodPressurePostResponse to and from a JSON object with the keys id,
 * review_dialog_flag and premium_dialog_flag, using Moshi. fromJson matches each name against
 * options by index and sends the value to the int or nullable boolean adapter. It then builds the
 * response after the object closes. toJson writes the three keys in a fixed order, with both flags
 * going through the same nullable adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BloodPressurePostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressurePostResponse>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson: 0 is id, 1 is review_dialog_flag, 2 is premium_dialog_flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "review_dialog_flag",
            "premium_dialog_flag")

    /**
     * The last argument is only the property name that Moshi reports in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One boxed Boolean adapter serves both flags, so a JSON null is accepted and kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "review_dialog_flag")

    override fun toString(): String = "GeneratedJsonAdapter(BloodPressurePostResponse)"

    override fun fromJson(reader: JsonReader): BloodPressurePostResponse {
        // Every local starts null, so a null id after the loop means the key never appeared.
        var id: Int? = null
        var reviewDialogFlag: Boolean? = null
        var premiumDialogFlag: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> reviewDialogFlag = nullableBooleanAdapter.fromJson(reader)
                2 -> premiumDialogFlag = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id fails with missingProperty, while absent flags are simply passed as null.
        return BloodPressurePostResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                review_dialog_flag = reviewDialogFlag,
                premium_dialog_flag = premiumDialogFlag)
    }

    override fun toJson(writer: JsonWriter, value_: BloodPressurePostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("review_dialog_flag")
        nullableBooleanAdapter.toJson(writer, value_.review_dialog_flag)
        writer.name("premium_dialog_flag")
        nullableBooleanAdapter.toJson(writer, value_.premium_dialog_flag)

        writer.endObject()
    }
}
