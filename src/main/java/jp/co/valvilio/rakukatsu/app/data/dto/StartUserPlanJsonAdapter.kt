/*
 * Converts a StartUserPlan to and from JSON, where plan_type is required and the other two keys
 * may be absent. fromJson records in a bit mask which defaulted properties arrived. When all of
 * them did, it builds the object directly; otherwise it goes through the reflected defaults
 * constructor, so missing ones take their declared defaults. toJson writes all three keys in a
 * fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StartUserPlanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartUserPlan>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mst_user_plan_id", "plan_type",
            "plan_end_date")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "mst_user_plan_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "plan_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "plan_end_date")

    @Volatile
    private var constructorRef: Constructor<StartUserPlan>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StartUserPlan)"

    override fun fromJson(reader: JsonReader): StartUserPlan {
        var mst_user_plan_id: Int? = null
        var plan_type: String? = null
        var plan_end_date: String? = null
        // Bit i is cleared once parameter i has been read, so its default is not used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    mst_user_plan_id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // A JSON null here throws unexpectedNull at once, while an absent key is caught
                // only after the loop, by missingProperty. Bit 1 is never cleared because
                // plan_type has no default.
                1 -> plan_type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("plan_type", "plan_type", reader)
                2 -> {
                    plan_end_date = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit 0 gives -2 and then clearing bit 2 gives -6, so -6 means
        // both defaulted keys were read. With only mst_user_plan_id and plan_type present, mask0
        // stays -2 and the else branch runs.
        if (mask0 == -6) {
            // All parameters with defaults were set, so the primary constructor can be used.
            return StartUserPlan(
                mst_user_plan_id = mst_user_plan_id,
                plan_type = plan_type ?: throw Util.missingProperty("plan_type", "plan_type", reader),
                plan_end_date = plan_end_date
            )
        } else {
            // Use the synthetic defaults constructor for the missing parameters.
            val localConstructor: Constructor<StartUserPlan> = this.constructorRef
                    ?: StartUserPlan::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed unchanged. Each set bit makes the constructor use that
            // parameter's declared default, so a missing plan_end_date comes from its default, not
            // from the local.
            return localConstructor.newInstance(
                mst_user_plan_id,
                plan_type ?: throw Util.missingProperty("plan_type", "plan_type", reader),
                plan_end_date,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartUserPlan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mst_user_plan_id")
        this.nullableIntAdapter.toJson(writer, value_.mst_user_plan_id)
        writer.name("plan_type")
        this.stringAdapter.toJson(writer, value_.plan_type)
        writer.name("plan_end_date")
        this.nullableStringAdapter.toJson(writer, value_.plan_end_date)
        writer.endObject()
    }
}
