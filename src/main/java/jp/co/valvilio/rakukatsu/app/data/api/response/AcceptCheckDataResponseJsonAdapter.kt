/*
 * Converts AcceptCheckDataResponse to and from JSON with Moshi, in the form of a Moshi generated
 * adapter. fromJson walks the object's keys once, matches each key against a fixed option list and
 * hands the value to a child adapter built from the Moshi instance; toJson writes the same seven
 * keys in the same order. Only result is required: a null or absent result throws, while the six
 * other keys stay null when they are missing.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcceptCheckDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptCheckDataResponse>() {
    /**
     * The index order here must match the when branches in fromJson, with result at 0 and
     * booking_step_skip at 6; reordering these names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result", "book_status", "check_in_status", "payment_status", "mail_send_approval_flag", "mail_event_recommend_flag", "booking_step_skip")

    /**
     * Adapter for the primitive int type, used only for result; the trailing name labels this
     * lookup in Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "result")
    /**
     * Shared by book_status, check_in_status and payment_status; a JSON null passes through as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "book_status")

    /**
     * The boxed Boolean type lets the three flags decode a JSON null to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "mail_send_approval_flag")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AcceptCheckDataResponse)"
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): AcceptCheckDataResponse {
        reader.beginObject()
        var result:Int?= null
        var book_status: String? = null
        var check_in_status: String? = null
        var payment_status: String? = null
        var mail_send_approval_flag: Boolean? = null
        var mail_event_recommend_flag: Boolean? = null
        var booking_step_skip: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields
                    // from the server do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = intAdapter.fromJson(reader)
                    // Catches an explicit JSON null for result, which is a different case from an
                    // absent key; an absent key is caught only when the object is built after the
                    // loop.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                // The string and flag fields accept null and keep the last value read; a missing
                // key leaves them null.
                1 ->  book_status= nullableStringAdapter.fromJson(reader)
                2 -> check_in_status = nullableStringAdapter.fromJson(reader)
                3 -> payment_status = nullableStringAdapter.fromJson(reader)
                4 -> mail_send_approval_flag = nullableBooleanAdapter.fromJson(reader)
                5 -> mail_event_recommend_flag = nullableBooleanAdapter.fromJson(reader)
                6 -> booking_step_skip = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"result":1} yields result 1 and six nulls, while {} throws missingProperty for
        // result.
        return AcceptCheckDataResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            book_status = book_status,
            check_in_status = check_in_status,
            payment_status = payment_status,
            mail_send_approval_flag = mail_send_approval_flag,
            mail_event_recommend_flag = mail_event_recommend_flag,
            booking_step_skip = booking_step_skip,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AcceptCheckDataResponse?) {
        // A null value is refused here rather than written out as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in option order; how null values appear in the output depends
        // on the writer's serialize-nulls setting.
        writer.beginObject()
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.name("book_status")
        nullableStringAdapter.toJson(writer, value_.book_status)
        writer.name("check_in_status")
        nullableStringAdapter.toJson(writer, value_.check_in_status)
        writer.name("payment_status")
        nullableStringAdapter.toJson(writer, value_.payment_status)
        writer.name("mail_send_approval_flag")
        nullableBooleanAdapter.toJson(writer, value_.mail_send_approval_flag)
        writer.name("mail_event_recommend_flag")
        nullableBooleanAdapter.toJson(writer, value_.mail_event_recommend_flag)
        writer.name("booking_step_skip")
        nullableBooleanAdapter.toJson(writer, value_.booking_step_skip)
        writer.endObject()
    }
}
