/*
 * Converts EventListData to and from a JSON object with Moshi, matching each snake_case key to the
 * property of the same name. Reading walks the object's keys once and sends each one through the
 * shared options table into a local variable for that field. It then checks the required
 * properties and builds the instance, while writing emits every key in a fixed order. Seven
 * properties are required (id, event_id, sort_number, title, fee, event_end_date,
 * organizer_facility), and the rest may be null or absent. The sub-adapters are fetched from the
 * Moshi instance once, at construction, and fields of the same type share them.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class EventListDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventListData>() {
    /**
     * The order of keys here fixes the index that selectName returns, so each branch number in
     * fromJson must stay aligned with this list. For example, "title" is position 7 and
     * "organizer_facility" is position 17. Adding, removing or reordering a key means renumbering
     * those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "event_id", "sort_number", "event_type", "online_event_type",
            "subscription_event_type", "mst_user_plan", "title", "image_url",
            "fee", "smart_covered_flag", "event_start_date", "event_start_date_text",
            "event_end_date", "representative_name", "event_related_campaign_flag",
            "coupon_available_flag", "organizer_facility", "full_house_flag",
        )
    /**
     * A single int adapter serves id, event_id, sort_number and fee. The name passed last is used
     * only in Moshi's error reporting for this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by every optional string field. A JSON null decodes to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event_type")
    private val nullableMstUserPlanAdapter: JsonAdapter<MstUserPlan?> =
        moshi.adapter(MstUserPlan::class.java, emptySet(), "mst_user_plan")
    /**
     * Same String type as above, but held separately for title and event_end_date, whose null
     * results the branches in fromJson reject.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )
    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can decode to null. The four
     * optional flags share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "smart_covered_flag")
    /**
     * Declared non-null, and the organizer_facility branch turns a null result into an error.
     */
    private val facilityAdapter: JsonAdapter<Facility> =
        moshi.adapter(Facility::class.java, emptySet(), "organizer_facility")

    /**
     * Returns a fully built EventListData or throws. Each local stays null until its key is seen,
     * and a repeated key overwrites the earlier value. A required field can fail in two ways: an
     * explicit JSON null throws unexpectedNull inside the loop, while a missing key throws
     * missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): EventListData {
        reader.beginObject()
        var id: Int? = null
        var event_id: Int? = null
        var sort_number: Int? = null
        var event_type: String? = null
        var online_event_type: String? = null
        var subscription_event_type: String? = null
        var mst_user_plan: MstUserPlan? = null
        var title: String? = null
        var image_url: String? = null
        var fee: Int? = null
        var smart_covered_flag: Boolean? = null
        var event_start_date: String? = null
        var event_start_date_text: String? = null
        var event_end_date: String? = null
        var representative_name: String? = null
        var event_related_campaign_flag: Boolean? = null
        var coupon_available_flag: Boolean? = null
        var organizer_facility: Facility? = null
        var full_house_flag: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options table are consumed along with their values and
                    // ignored, so extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required field: a JSON null throws at once, naming both the property and the
                    // JSON key along with the reader's path.
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }
                1 -> {
                    event_id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "event_id",
                                "event_id",
                                reader,
                            )
                }
                2 -> {
                    sort_number =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sort_number",
                                "sort_number",
                                reader,
                            )
                }
                // Optional fields take whatever the adapter returns, null included, and keep their
                // initial null when the key is absent.
                3 -> event_type = nullableStringAdapter.fromJson(reader)
                4 -> online_event_type = nullableStringAdapter.fromJson(reader)
                5 -> subscription_event_type = nullableStringAdapter.fromJson(reader)
                6 -> mst_user_plan = nullableMstUserPlanAdapter.fromJson(reader)
                // title must be a non-null string, so an explicit null fails here.
                7 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                8 -> image_url = nullableStringAdapter.fromJson(reader)
                9 ->
                    fee =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fee",
                                "fee",
                                reader,
                            )
                10 -> smart_covered_flag = nullableBooleanAdapter.fromJson(reader)
                11 -> event_start_date = nullableStringAdapter.fromJson(reader)
                12 -> event_start_date_text = nullableStringAdapter.fromJson(reader)
                // Unlike event_start_date, the end date is required and must not be null.
                13 ->
                    event_end_date =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "event_end_date",
                                "event_end_date",
                                reader,
                            )
                14 -> representative_name = nullableStringAdapter.fromJson(reader)
                15 -> event_related_campaign_flag = nullableBooleanAdapter.fromJson(reader)
                16 -> coupon_available_flag = nullableBooleanAdapter.fromJson(reader)
                // The nested facility object is required. A null fails here, and an absent key
                // fails after the loop.
                17 ->
                    organizer_facility =
                        facilityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "organizer_facility",
                                "organizer_facility",
                                reader,
                            )
                18 -> full_house_flag = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject runs before the required checks, so a missing-property error is raised with
        // the reader positioned after this object.
        reader.endObject()
        // Arguments are checked in the order written. When several required keys are absent, only
        // the first in that order is reported; for example, a missing id is reported before a
        // missing event_id.
        return EventListData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            event_id = event_id ?: throw Util.missingProperty("event_id", "event_id", reader),
            sort_number = sort_number ?: throw Util.missingProperty("sort_number", "sort_number", reader),
            event_type = event_type,
            online_event_type = online_event_type,
            subscription_event_type = subscription_event_type,
            mst_user_plan = mst_user_plan,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image_url = image_url,
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            smart_covered_flag = smart_covered_flag,
            event_start_date = event_start_date,
            event_start_date_text = event_start_date_text,
            event_end_date = event_end_date ?: throw Util.missingProperty("event_end_date", "event_end_date", reader),
            representative_name = representative_name,
            event_related_campaign_flag = event_related_campaign_flag,
            coupon_available_flag = coupon_available_flag,
            organizer_facility =
                organizer_facility
                    ?: throw Util.missingProperty("organizer_facility", "organizer_facility", reader),
            full_house_flag = full_house_flag,
        )
    }

    /**
     * Writes all nineteen keys in the fixed order below, optional ones included. Whether a null
     * optional value appears in the output is left to the writer's null-serialization setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: EventListData?,
    ) {
        // A null top-level value is refused. Callers that need null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("event_id")
        intAdapter.toJson(writer, value_.event_id)
        writer.name("sort_number")
        intAdapter.toJson(writer, value_.sort_number)
        writer.name("event_type")
        nullableStringAdapter.toJson(writer, value_.event_type)
        writer.name("online_event_type")
        nullableStringAdapter.toJson(writer, value_.online_event_type)
        writer.name("subscription_event_type")
        nullableStringAdapter.toJson(writer, value_.subscription_event_type)
        writer.name("mst_user_plan")
        nullableMstUserPlanAdapter.toJson(writer, value_.mst_user_plan)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("fee")
        intAdapter.toJson(writer, value_.fee)
        writer.name("smart_covered_flag")
        nullableBooleanAdapter.toJson(writer, value_.smart_covered_flag)
        writer.name("event_start_date")
        nullableStringAdapter.toJson(writer, value_.event_start_date)
        writer.name("event_start_date_text")
        nullableStringAdapter.toJson(writer, value_.event_start_date_text)
        writer.name("event_end_date")
        stringAdapter.toJson(writer, value_.event_end_date)
        writer.name("representative_name")
        nullableStringAdapter.toJson(writer, value_.representative_name)
        writer.name("event_related_campaign_flag")
        nullableBooleanAdapter.toJson(writer, value_.event_related_campaign_flag)
        writer.name("coupon_available_flag")
        nullableBooleanAdapter.toJson(writer, value_.coupon_available_flag)
        writer.name("organizer_facility")
        facilityAdapter.toJson(writer, value_.organizer_facility)
        writer.name("full_house_flag")
        nullableBooleanAdapter.toJson(writer, value_.full_house_flag)
        writer.endObject()
    }

    /**
     * Only a label for debugging and logging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(EventListData)"
}
