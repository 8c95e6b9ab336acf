/*
 * Converts between JSON objects and FacilityData using Moshi's streaming reader and writer. The
 * constructor looks up one delegate adapter per value type from the supplied Moshi. fromJson uses
 * the options table to send each recognised property to its delegate, keeps the results in locals,
 * and builds FacilityData once the object closes. Three properties, facility_name, id and
 * organizer, must be present and non-null, while the other twenty may be absent or null; toJson
 * writes all twenty-three names back in the table's fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every field is assigned once at construction and only read afterwards, so repeated fromJson and
 * toJson calls share no per-call state.
 */
class FacilityDataJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityData>() {
    /**
     * A name's position in this table is the index selectName returns, so it must match the
     * numbered branches in fromJson: "point" is seventh, index 6, and lands in branch 6. Appending
     * a name keeps existing indexes, but inserting one in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facility_name", "id",
        "description", "address_text", "tel", "opening_hours", "point", "organizer",
        "map_image_url", "image_url", "images", "ad_image_url", "ad_url", "ad_description",
        "check_in_flag", "checkin_device_location", "distance", "route",
        "facility_type", "event_attendee_count", "city", "upcoming_schedules",
        "labels")

    /**
     * The declared type is non-null, so a null result must be rejected by the caller, which the
     * elvis checks in fromJson do; the last argument is the field name Moshi reports if the lookup
     * fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "facility_name")

    /**
     * Int::class.java is the primitive int type, unlike the boxed type requested for
     * event_attendee_count; only id is read through it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * point is optional, so the declared type allows null.
     */
    private val nullableFacilityPointAdapter: JsonAdapter<FacilityPoint?> =
        moshi.adapter(FacilityPoint::class.java, emptySet(), "point")

    /**
     * Non-null declared type, because organizer is one of the three required properties.
     */
    private val organizerAdapter: JsonAdapter<Organizer> = moshi.adapter(Organizer::class.java,
        emptySet(), "organizer")

    /**
     * Types.newParameterizedType builds the List<FacilityImage> type so that Moshi returns a list
     * adapter reading each element as a FacilityImage.
     */
    private val nullableListOfFacilityImageAdapter:
            JsonAdapter<List<FacilityImage>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        FacilityImage::class.java), emptySet(), "images")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read as Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "check_in_flag")

    /**
     * The boxed Int lets event_attendee_count hold null, unlike id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "event_attendee_count")

    private val nullableListOfUpcomingScheduleAdapter: JsonAdapter<List<UpcomingSchedule>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UpcomingSchedule::class.java), emptySet(),
        "upcoming_schedules")

    private val nullableListOfLabelAdapter: JsonAdapter<List<Label>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Label::class.java), emptySet(), "labels")

    override fun toString(): String = "GeneratedJsonAdapter(FacilityData)"

    /**
     * Key order in the input does not matter, because each value lands in its own local and the
     * object is built only after endObject. For example,
     * {"id":5,"facility_name":"A","organizer":{...}} yields FacilityData with those three set and
     * every other property null.
     */
    override fun fromJson(reader: JsonReader): FacilityData {
        // Every local starts null. After the loop, a null optional means the property was absent
        // or explicitly null; a null required one can only mean absent, since an explicit null has
        // already thrown.
        var facility_name: String? = null
        var id: Int? = null
        var description: String? = null
        var address_text: String? = null
        var tel: String? = null
        var opening_hours: String? = null
        var point: FacilityPoint? = null
        var organizer: Organizer? = null
        var map_image_url: String? = null
        var image_url: String? = null
        var images: List<FacilityImage>? = null
        var ad_image_url: String? = null
        var ad_url: String? = null
        var ad_description: String? = null
        var check_in_flag: Boolean? = null
        var checkin_device_location: String? = null
        var distance: String? = null
        var route: String? = null
        var facility_type: String? = null
        var event_attendee_count: Int? = null
        var city: String? = null
        var upcoming_schedules: List<UpcomingSchedule>? = null
        var labels: List<Label>? = null
        // Input that is not a JSON object fails here before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // A JSON null for a required property throws at once via unexpectedNull. If the
                // name never appears, the error is missingProperty after the loop instead. A
                // repeated name overwrites the earlier value, so a later null throws even after a
                // valid one.
                0 -> facility_name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("facility_name", "facility_name", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // Optional properties store whatever the delegate returns, including null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> address_text = nullableStringAdapter.fromJson(reader)
                4 -> tel = nullableStringAdapter.fromJson(reader)
                5 -> opening_hours = nullableStringAdapter.fromJson(reader)
                6 -> point = nullableFacilityPointAdapter.fromJson(reader)
                // Same required-property handling as facility_name.
                7 -> organizer = organizerAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("organizer", "organizer", reader)
                8 -> map_image_url = nullableStringAdapter.fromJson(reader)
                9 -> image_url = nullableStringAdapter.fromJson(reader)
                10 -> images = nullableListOfFacilityImageAdapter.fromJson(reader)
                11 -> ad_image_url = nullableStringAdapter.fromJson(reader)
                12 -> ad_url = nullableStringAdapter.fromJson(reader)
                13 -> ad_description = nullableStringAdapter.fromJson(reader)
                14 -> check_in_flag = nullableBooleanAdapter.fromJson(reader)
                15 -> checkin_device_location = nullableStringAdapter.fromJson(reader)
                16 -> distance = nullableStringAdapter.fromJson(reader)
                17 -> route = nullableStringAdapter.fromJson(reader)
                18 -> facility_type = nullableStringAdapter.fromJson(reader)
                19 -> event_attendee_count = nullableIntAdapter.fromJson(reader)
                20 -> city = nullableStringAdapter.fromJson(reader)
                21 -> upcoming_schedules = nullableListOfUpcomingScheduleAdapter.fromJson(reader)
                22 -> labels = nullableListOfLabelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run first;
                    // skipValue then discards the whole value, nested objects and arrays included.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object when fromJson
        // returns.
        reader.endObject()
        // Required locals are checked here in argument order: with {} the facility_name check
        // throws before id or organizer is examined.
        return FacilityData(
            facility_name = facility_name ?: throw Util.missingProperty("facility_name",
                "facility_name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description,
            address_text = address_text,
            tel = tel,
            opening_hours = opening_hours,
            point = point,
            organizer = organizer ?: throw Util.missingProperty("organizer", "organizer", reader),
            map_image_url = map_image_url,
            image_url = image_url,
            images = images,
            ad_image_url = ad_image_url,
            ad_url = ad_url,
            ad_description = ad_description,
            check_in_flag = check_in_flag,
            checkin_device_location = checkin_device_location,
            distance = distance,
            route = route,
            facility_type = facility_type,
            event_attendee_count = event_attendee_count,
            city = city,
            upcoming_schedules = upcoming_schedules,
            labels = labels
        )
    }

    /**
     * Writes the same twenty-three names that fromJson accepts, in the options order, whatever
     * order they had when read.
     */
    override fun toJson(writer: JsonWriter, value_: FacilityData?) {
        if (value_ == null) {
            // This adapter only writes objects; to write a null FacilityData, wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facility_name")
        stringAdapter.toJson(writer, value_.facility_name)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("description")
        // Null optional values go through their nullable delegates, and the writer's
        // serializeNulls setting decides whether the name and null pair is kept.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("address_text")
        nullableStringAdapter.toJson(writer, value_.address_text)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value_.tel)
        writer.name("opening_hours")
        nullableStringAdapter.toJson(writer, value_.opening_hours)
        writer.name("point")
        nullableFacilityPointAdapter.toJson(writer, value_.point)
        writer.name("organizer")
        // organizer is non-null in FacilityData, so it uses the non-null delegate.
        organizerAdapter.toJson(writer, value_.organizer)
        writer.name("map_image_url")
        nullableStringAdapter.toJson(writer, value_.map_image_url)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("images")
        nullableListOfFacilityImageAdapter.toJson(writer, value_.images)
        writer.name("ad_image_url")
        nullableStringAdapter.toJson(writer, value_.ad_image_url)
        writer.name("ad_url")
        nullableStringAdapter.toJson(writer, value_.ad_url)
        writer.name("ad_description")
        nullableStringAdapter.toJson(writer, value_.ad_description)
        writer.name("check_in_flag")
        nullableBooleanAdapter.toJson(writer, value_.check_in_flag)
        writer.name("checkin_device_location")
        nullableStringAdapter.toJson(writer, value_.checkin_device_location)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("facility_type")
        nullableStringAdapter.toJson(writer, value_.facility_type)
        writer.name("event_attendee_count")
        nullableIntAdapter.toJson(writer, value_.event_attendee_count)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("upcoming_schedules")
        nullableListOfUpcomingScheduleAdapter.toJson(writer, value_.upcoming_schedules)
        writer.name("labels")
        nullableListOfLabelAdapter.toJson(writer, value_.labels)
        // Closes the object opened by beginObject; the two calls must stay paired.
        writer.endObject()
    }
}
