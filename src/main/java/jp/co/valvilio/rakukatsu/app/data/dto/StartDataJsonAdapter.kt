/*
 * Converts StartData to and from JSON with Moshi. fromJson matches each key against the eight
 * names in options and reads the value with a per-type adapter that is built once in the
 * constructor. Each key it reads clears one bit in mask0. If all eight keys were present, the
 * primary constructor is called directly. Otherwise, the synthetic Kotlin defaults constructor is
 * found by reflection, cached in constructorRef, and passed the mask so it fills the missing
 * parameters with their defaults. toJson writes the same eight keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class StartDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartData>() {
    /**
     * A name's index here is both the value selectName returns and its bit position in mask0, so
     * each entry must stay in step with its when branch and its mask shift.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_plan",
      "today", "booking", "point", "grouping_name", "group", "topics")

    /**
     * Shared by user_id and grouping_name, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "user_id")

    private val nullableListOfStartUserPlanAdapter:
        JsonAdapter<List<StartUserPlan>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StartUserPlan::class.java),
        emptySet(), "user_plan")

    private val nullableTodayAdapter: JsonAdapter<Today?> =
        moshi.adapter(Today::class.java, emptySet(), "today")

    private val nullableListOfStartDateDetailAdapter:
        JsonAdapter<List<StartDateDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StartDateDetail::class.java),
        emptySet(), "booking")

    /**
     * javaObjectType picks the boxed Integer, so a JSON null gives a Kotlin null instead of a
     * failure.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "point")

    private val nullableGroupAdapter: JsonAdapter<Group?> =
        moshi.adapter(Group::class.java, emptySet(), "group")

    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(),
      "topics")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race, both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<StartData>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StartData").append(')')
    }

    override fun fromJson(reader: JsonReader): StartData {
        // Starts at -1, with all 32 bits set; bits 0 to 7 are cleared as their keys are read, so a
        // bit still set means the key never appeared.
        var mask0 = -1
        var user_id: String? = null
        var user_plan: List<StartUserPlan>? = null
        var today: Today? = null
        var booking: List<StartDateDetail>? = null
        var point: Int? = null
        var grouping_name: String? = null
        var group: Group? = null
        var topics: List<Topic>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user_id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default rather than falling back to it.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    user_plan = nullableListOfStartUserPlanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    today = nullableTodayAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    booking = nullableListOfStartDateDetailAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    point = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    grouping_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    group = nullableGroupAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    topics = nullableListOfTopicAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue; unknown keys are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 is -1 with the low eight bits cleared, meaning every key was seen; for
        // example, if topics is missing, bit 7 stays set, mask0 is 0xFFFFFF80, and parsing takes
        // the reflective path below.
        if (mask0 == 0xFFFFFF00.toInt()) {
            // All parameters with defaults are set
            return StartData(user_id, user_plan, today, booking, point, grouping_name, group,
                topics)
        }

        // The parameter types mirror the synthetic constructor: the eight properties, then a
        // primitive int mask, then the marker type; the elvis does the lookup only when nothing is
        // cached yet.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<StartData> = this.constructorRef ?: StartData::class.java
            .getDeclaredConstructor(String::class.java, List::class.java,
                Today::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
            Group::class.java, List::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
        // The mask tells the constructor which slots to replace with defaults, and the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            user_id,
            user_plan,
            today,
            booking,
            point,
            grouping_name,
            group,
            topics,
            mask0,
            null
        )
    }

    /**
     * A null StartData is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: StartData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written through the nullable adapters, so whether their keys appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.user_id)

        writer.name("user_plan")
        nullableListOfStartUserPlanAdapter.toJson(writer, value_.user_plan)

        writer.name("today")
        nullableTodayAdapter.toJson(writer, value_.today)

        writer.name("booking")
        nullableListOfStartDateDetailAdapter.toJson(writer, value_.booking)

        writer.name("point")
        nullableIntAdapter.toJson(writer, value_.point)

        writer.name("grouping_name")
        nullableStringAdapter.toJson(writer, value_.grouping_name)

        writer.name("group")
        nullableGroupAdapter.toJson(writer, value_.group)

        writer.name("topics")
        nullableListOfTopicAdapter.toJson(writer, value_.topics)

        writer.endObject()
    }
}
