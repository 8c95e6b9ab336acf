/*
 * Converts event JSON objects to EventData and back using Moshi's streaming JsonReader and
 * JsonWriter. The constructor asks the supplied Moshi once for an adapter for each nested object
 * and list type. fromJson and toJson hand those properties to the nested adapters and handle
 * strings, numbers and booleans inline. Reading first collects every property into a local, then
 * checks all required ones together and throws a single NullPointerException naming each one that
 * is absent. Only after that check passes is an EventData built. Writing emits the same 26 keys in
 * the same order as OPTIONS.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild;

import com.squareup.moshi.Types;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * Parsing state lives only in method locals and the fields are final, so one instance can serve
 * any number of fromJson and toJson calls.
 */
public final class KotshiEventDataJsonAdapter extends NamedJsonAdapter<EventData> {
    /**
     * selectName returns a name's position in this list, and the switch in fromJson uses those
     * positions as case labels; for example "fee" sits at index 8, which is case 8. Inserting,
     * removing or reordering a name here shifts every later index, so the switch must change with
     * it.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "organizer_facility", "event_id", "event_type", "title", "image_url", "images", "representative_name", "fee", "representative_tel", "description", "online_url", "online_description", "main_facility_id", "instructors", "event_start_date", "event_end_date", "capacity", "grant_point", "remain_booking_time", "capacity_over", "coupon_available_flag", "other_event_schedule", "coupons", "booking_coupons", "booking");

    /**
     * The nested adapters are resolved once in the constructor and reused on every read and write.
     * The list adapters are requested for parameterized List types, so each element is converted
     * by whatever adapter Moshi has for the element type.
     */
    public final JsonAdapter<FacilityData> facilityAdapter;
    public final JsonAdapter<List<Image>> imagesAdapter;
    public final JsonAdapter<List<Instructors>> instructorsAdapter;
    public final JsonAdapter<Remain_booking_time> remainBookingTimeAdapter;
    public final JsonAdapter<List<OtherEventSchedule>> otherEventScheduleAdapter;
    public final JsonAdapter<List<CouponResponseChild>> couponsAdapter;
    public final JsonAdapter<List<BookingCoupon>> bookingCouponsAdapter;
    public final JsonAdapter<Booking> bookingAdapter;

    /**
     * Every adapter lookup happens here, so a nested type that Moshi cannot handle makes
     * constructing this adapter fail, rather than surfacing later in the middle of a parse.
     */
    public KotshiEventDataJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(EventData)");
        this.facilityAdapter = moshi.adapter(FacilityData.class);
        this.imagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{Image.class}));
        this.instructorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{Instructors.class}));
        this.remainBookingTimeAdapter = moshi.adapter(Remain_booking_time.class);
        this.otherEventScheduleAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{OtherEventSchedule.class}));
        this.couponsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{CouponResponseChild.class}));
        this.bookingCouponsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{BookingCoupon.class}));
        this.bookingAdapter = moshi.adapter(Booking.class);
    }

    @Override
    public EventData fromJson(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned as a null EventData rather than rejected, so
        // callers must be ready for a null result.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // Each int or boolean property has a matching *_set flag because 0 or false is a legal
        // value and cannot mark absence. String, list, object and boxed properties use null for
        // that instead.
        boolean id_set = false;
        int id = 0;
        FacilityData organizer_facility = null;
        boolean event_id_set = false;
        int event_id = 0;
        String event_type = null;
        String title = null;
        String image_url = null;
        List<Image> images = null;
        String representative_name = null;
        boolean fee_set = false;
        int fee = 0;
        String representative_tel = null;
        String description = null;
        String online_url = null;
        String online_description = null;
        Integer main_facility_id = null;
        List<Instructors> instructors = null;
        String event_start_date = null;
        String event_end_date = null;
        Integer capacity = null;
        boolean grant_point_set = false;
        int grant_point = 0;
        Remain_booking_time remain_booking_time = null;
        boolean capacity_over_set = false;
        boolean capacity_over = false;
        Boolean coupon_available_flag = null;
        List<OtherEventSchedule> other_event_schedule = null;
        List<CouponResponseChild> coupons = null;
        List<BookingCoupon> booking_coupons = null;
        Booking booking = null;
        // Keys may arrive in any order, and each recognised key overwrites its local, so with
        // duplicates the last value wins: "id":3 followed by "id":7 gives 7. A JSON null on a
        // scalar key is consumed without assigning anything. So "id":3 followed by "id":null still
        // gives 3, and a lone "id":null leaves id_set false.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A required int given as explicit null never sets its flag, so {"id":null}
                    // fails validation exactly like a missing "id". nextInt throws if the number
                    // has a fraction or does not fit in an int.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        id = reader.nextInt();
                        id_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    // Nested values, JSON null included, go straight to the nested adapter, and
                    // its result replaces the local even when that result is null. Unlike the
                    // scalar cases, a later null here can therefore erase an earlier value.
                    organizer_facility = this.facilityAdapter.fromJson(reader);
                    break;
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_id = reader.nextInt();
                        event_id_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 3:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_type = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 4:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        title = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 5:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        image_url = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 6:
                    images = this.imagesAdapter.fromJson(reader);
                    break;
                case 7:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        representative_name = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 8:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        fee = reader.nextInt();
                        fee_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 9:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        representative_tel = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 10:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        description = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 11:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        online_url = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 12:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        online_description = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // main_facility_id and capacity are boxed Integers and coupon_available_flag a
                // Boolean, so each stays null when missing or null and is not checked after the
                // loop.
                case 13:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        main_facility_id = reader.nextInt();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 14:
                    instructors = this.instructorsAdapter.fromJson(reader);
                    break;
                case 15:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_start_date = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 16:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_end_date = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 17:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        capacity = reader.nextInt();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 18:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        grant_point = reader.nextInt();
                        grant_point_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 19:
                    remain_booking_time = this.remainBookingTimeAdapter.fromJson(reader);
                    break;
                case 20:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // capacity_over is a primitive boolean, so only capacity_over_set can tell
                        // a real false apart from a missing key.
                        capacity_over = reader.nextBoolean();
                        capacity_over_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 21:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        coupon_available_flag = Boolean.valueOf(reader.nextBoolean());
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 22:
                    other_event_schedule = this.otherEventScheduleAdapter.fromJson(reader);
                    break;
                case 23:
                    coupons = this.couponsAdapter.fromJson(reader);
                    break;
                case 24:
                    booking_coupons = this.bookingCouponsAdapter.fromJson(reader);
                    break;
                case 25:
                    booking = this.bookingAdapter.fromJson(reader);
                    break;
                // For a key not in OPTIONS, selectName returns -1 and leaves the name unread in
                // the reader. The name must be consumed before its value, or the reader would be
                // misaligned for the next key.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Validation runs only after the whole object has been consumed, so one exception can list
        // every missing property instead of stopping at the first.
        reader.endObject();
        // appendNullableError starts a new message when given null and extends the existing one
        // otherwise. For example, if both title and fee are missing, the exception names both.
        StringBuilder exception_message = null;
        // The required properties are id, organizer_facility, event_id, title, fee,
        // representative_tel, description, instructors, event_start_date, event_end_date,
        // grant_point, remain_booking_time and capacity_over. Every other property may be missing
        // or null.
        if (!id_set) {
            exception_message = KotshiUtils.appendNullableError(null, "id");
        }
        if (organizer_facility == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "organizer_facility");
        }
        if (!event_id_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "event_id");
        }
        if (title == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "title");
        }
        if (!fee_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "fee");
        }
        if (representative_tel == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "representative_tel");
        }
        if (description == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "description");
        }
        if (instructors == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "instructors");
        }
        if (event_start_date == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "event_start_date");
        }
        if (event_end_date == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "event_end_date");
        }
        if (!grant_point_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "grant_point");
        }
        if (remain_booking_time == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "remain_booking_time");
        }
        if (!capacity_over_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "capacity_over");
        }
        if (exception_message == null) {
            // Arguments follow the OPTIONS order. Several neighbouring parameters share a type,
            // such as the four Strings from representative_tel to online_description. A mismatch
            // with EventData's constructor order would therefore still compile and silently swap
            // values.
            return new EventData(id, organizer_facility, event_id, event_type, title, image_url, images, representative_name, fee, representative_tel, description, online_url, online_description, main_facility_id, instructors, event_start_date, event_end_date, capacity, grant_point, remain_booking_time, capacity_over, coupon_available_flag, other_event_schedule, coupons, booking_coupons, booking);
        }
        // Missing required properties are reported as a NullPointerException, not a Moshi
        // JsonDataException, so a caller catching only JsonDataException will not intercept it.
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(JsonWriter writer, EventData value) throws IOException {
        // A null EventData is written as JSON null, the inverse of the null case in fromJson.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Every key is written even when its value is null. With a writer whose serializeNulls is
        // off, such a name is dropped together with its null value.
        writer.beginObject();
        writer.name("id");
        // The (long) casts select JsonWriter.value(long) for the int getters. The boxed
        // main_facility_id and capacity go through value(Number), which writes null for a null
        // Integer.
        writer.value((long) value.getId());
        writer.name("organizer_facility");
        // Nested objects and lists are written by the same adapters that read them, so the output
        // keeps the shape that fromJson accepts.
        this.facilityAdapter.toJson(writer, value.getOrganizer_facility());
        writer.name("event_id");
        writer.value((long) value.getEvent_id());
        writer.name("event_type");
        writer.value(value.getEvent_type());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("image_url");
        writer.value(value.getImage_url());
        writer.name("images");
        this.imagesAdapter.toJson(writer, value.getImages());
        writer.name("representative_name");
        writer.value(value.getRepresentative_name());
        writer.name("fee");
        writer.value((long) value.getFee());
        writer.name("representative_tel");
        writer.value(value.getRepresentative_tel());
        writer.name("description");
        writer.value(value.getDescription());
        writer.name("online_url");
        writer.value(value.getOnline_url());
        writer.name("online_description");
        writer.value(value.getOnline_description());
        writer.name("main_facility_id");
        writer.value(value.getMain_facility_id());
        writer.name("instructors");
        this.instructorsAdapter.toJson(writer, value.getInstructors());
        writer.name("event_start_date");
        writer.value(value.getEvent_start_date());
        writer.name("event_end_date");
        writer.value(value.getEvent_end_date());
        writer.name("capacity");
        writer.value(value.getCapacity());
        writer.name("grant_point");
        writer.value((long) value.getGrant_point());
        writer.name("remain_booking_time");
        this.remainBookingTimeAdapter.toJson(writer, value.getRemain_booking_time());
        writer.name("capacity_over");
        // capacity_over is written unconditionally, mirroring its status as a required property on
        // the read side.
        writer.value(value.getCapacity_over());
        writer.name("coupon_available_flag");
        writer.value(value.getCoupon_available_flag());
        writer.name("other_event_schedule");
        this.otherEventScheduleAdapter.toJson(writer, value.getOther_event_schedule());
        writer.name("coupons");
        this.couponsAdapter.toJson(writer, value.getCoupons());
        writer.name("booking_coupons");
        this.bookingCouponsAdapter.toJson(writer, value.getBooking_coupons());
        writer.name("booking");
        this.bookingAdapter.toJson(writer, value.getBooking());
        // Keys come out in the same order as OPTIONS, but fromJson does not depend on that order.
        writer.endObject();
    }
}
