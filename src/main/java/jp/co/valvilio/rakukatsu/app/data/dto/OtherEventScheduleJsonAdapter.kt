/*
 * Converts OtherEventSchedule to and from a JSON object with snake_case keys, using delegate
 * adapters that Moshi supplies once at construction. fromJson matches each key to its index in
 * options, reads the value with the matching typed adapter into a local nullable variable, and
 * builds the object only after the whole JSON object is consumed. toJson writes the ten keys in
 * one fixed order through the same delegates. Apart from these delegates the adapter keeps no
 * state between calls.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class OtherEventScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OtherEventSchedule>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are keyed on
     * those indices; for example "fee" is index 8. Inserting or reordering a name means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
            "open_status", "open_scope", "event_start_date", "event_start_weekday",
            "event_end_date", "fee", "is_national_holiday")

    /**
     * One Int adapter serves both id and fee.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by every required string field: title, image_url, open_status, event_start_date and
     * event_end_date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * open_scope and event_start_weekday may be null, so they use a nullable adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "open_scope")

    /**
     * javaObjectType selects the boxed Boolean class, so this adapter can read and write null; the
     * primitive class would give an adapter that rejects null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "is_national_holiday")

    public override fun toString(): String = "GeneratedJsonAdapter(OtherEventSchedule)"

    /**
     * Reads one object. Names it does not know are skipped. If a name appears twice, the later
     * value wins. Every field except open_scope, event_start_weekday and is_national_holiday must
     * be present and non-null.
     */
    public override fun fromJson(reader: JsonReader): OtherEventSchedule {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared.
        var id: Int? = null
        var title: String? = null
        var image_url: String? = null
        var open_status: String? = null
        var open_scope: String? = null
        var event_start_date: String? = null
        var event_start_weekday: String? = null
        var event_end_date: String? = null
        var fee: Int? = null
        var is_national_holiday: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options.
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here, in the middle of reading, before
                // the rest of the object is read.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                2 -> image_url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image_url",
                        "image_url", reader)
                3 -> open_status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("open_status",
                        "open_status", reader)
                // Either a JSON null or an absent key leaves open_scope null without error, as for
                // event_start_weekday and is_national_holiday.
                4 -> open_scope = nullableStringAdapter.fromJson(reader)
                5 -> event_start_date = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("event_start_date", "event_start_date", reader)
                6 -> event_start_weekday = nullableStringAdapter.fromJson(reader)
                7 -> event_end_date = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("event_end_date", "event_end_date", reader)
                // fee goes through the same intAdapter as id.
                8 -> fee = intAdapter.fromJson(reader) ?: throw unexpectedNull("fee", "fee", reader)
                9 -> is_national_holiday = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first, because selectName leaves an unmatched name
                    // unconsumed and skipValue expects a value next.
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader sits after it before the required-field checks run.
        reader.endObject()
        // Required fields are checked only here. For example, an object that is complete except
        // for "fee" is read in full and then throws missingProperty for fee.
        return OtherEventSchedule(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                image_url = image_url ?: throw missingProperty("image_url", "image_url", reader),
                open_status = open_status ?: throw missingProperty("open_status", "open_status",
                        reader),
                open_scope = open_scope,
                event_start_date = event_start_date ?: throw
                missingProperty("event_start_date", "event_start_date", reader),
                event_start_weekday = event_start_weekday,
                event_end_date = event_end_date ?: throw
                missingProperty("event_end_date", "event_end_date", reader),
                fee = fee ?: throw missingProperty("fee", "fee", reader),
                is_national_holiday = is_national_holiday
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OtherEventSchedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are always written in the same order as in options, whatever order they had
        // when read.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("open_status")
        stringAdapter.toJson(writer, value_.open_status)
        writer.name("open_scope")
        // The nullable adapter lets a null open_scope through, unlike the required string fields.
        nullableStringAdapter.toJson(writer, value_.open_scope)
        writer.name("event_start_date")
        stringAdapter.toJson(writer, value_.event_start_date)
        writer.name("event_start_weekday")
        nullableStringAdapter.toJson(writer, value_.event_start_weekday)
        writer.name("event_end_date")
        stringAdapter.toJson(writer, value_.event_end_date)
        writer.name("fee")
        intAdapter.toJson(writer, value_.fee)
        writer.name("is_national_holiday")
        // The boxed Boolean adapter lets a null is_national_holiday pass through toJson without
        // throwing.
        nullableBooleanAdapter.toJson(writer, value_.is_national_holiday)
        writer.endObject()
    }
}
