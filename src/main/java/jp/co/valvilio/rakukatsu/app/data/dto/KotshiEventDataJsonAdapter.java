package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.a;
import app.nullcheck.b;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild;

import q0.d.a.e.y.y;
import q0.i.a.d0;
import q0.i.a.p;
import q0.i.a.u;
import q0.i.a.z;

/**
 * Reads and writes EventData as a JSON object with the keys in OPTIONS. Reading fails if a
 * required field is absent or null. Fields without a required check may stay null.
 */
public final class KotshiEventDataJsonAdapter extends b<EventData> {
    /**
     * Each key's position here is its case number in fromJson's switch. New keys may only be
     * appended, each with a matching new case. Reordering or inserting a key moves every later
     * field onto the wrong variable.
     */
    public static final u.a OPTIONS = u.a.a("id", "organizer_facility", "event_id", "event_type", "title", "image_url", "images", "representative_name", "fee", "representative_tel", "description", "online_url", "online_description", "main_facility_id", "instructors", "event_start_date", "event_end_date", "capacity", "grant_point", "remain_booking_time", "capacity_over", "coupon_available_flag", "other_event_schedule", "coupons", "booking_coupons", "booking");

    public final p<FacilityData> facilityAdapter;
    public final p<List<Image>> imagesAdapter;
    public final p<List<Instructors>> instructorsAdapter;
    public final p<Remain_booking_time> remainBookingTimeAdapter;
    public final p<List<OtherEventSchedule>> otherEventScheduleAdapter;
    public final p<List<CouponResponseChild>> couponsAdapter;
    public final p<List<BookingCoupon>> bookingCouponsAdapter;
    public final p<Booking> bookingAdapter;

    /**
     * The nested and list adapters are obtained once here and reused for every object read or
     * written.
     */
    public KotshiEventDataJsonAdapter(d0 moshi) {
        super("KotshiJsonAdapter(EventData)");
        this.facilityAdapter = moshi.a(FacilityData.class);
        this.imagesAdapter = moshi.a(y.a(List.class, new Type[]{Image.class}));
        this.instructorsAdapter = moshi.a(y.a(List.class, new Type[]{Instructors.class}));
        this.remainBookingTimeAdapter = moshi.a(Remain_booking_time.class);
        this.otherEventScheduleAdapter = moshi.a(y.a(List.class, new Type[]{OtherEventSchedule.class}));
        this.couponsAdapter = moshi.a(y.a(List.class, new Type[]{CouponResponseChild.class}));
        this.bookingCouponsAdapter = moshi.a(y.a(List.class, new Type[]{BookingCoupon.class}));
        this.bookingAdapter = moshi.a(Booking.class);
    }

    @Override
    public EventData fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        // Primitive fields carry a _set flag because 0 or false is both the default and a legal
        // value. The flag, not the value, shows whether the key arrived. Boxed and object fields
        // use null for the same purpose.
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
        // Keys may arrive in any order. A key seen twice keeps its last value. Keys not in OPTIONS
        // reach case -1.
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    // A JSON null leaves id and id_set untouched, so a null id fails the required
                    // check below just like a missing one. Every other scalar case follows this
                    // pattern.
                    if (reader.o() != u.b.NULL) {
                        id = reader.j();
                        id_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    // Delegated fields take whatever the nested adapter returns, with no null
                    // branch here. A null organizer_facility is caught by the required checks
                    // below.
                    organizer_facility = this.facilityAdapter.fromJson(reader);
                    break;
                case 2:
                    if (reader.o() != u.b.NULL) {
                        event_id = reader.j();
                        event_id_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 3:
                    if (reader.o() != u.b.NULL) {
                        event_type = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 4:
                    if (reader.o() != u.b.NULL) {
                        title = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 5:
                    if (reader.o() != u.b.NULL) {
                        image_url = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 6:
                    images = this.imagesAdapter.fromJson(reader);
                    break;
                case 7:
                    if (reader.o() != u.b.NULL) {
                        representative_name = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 8:
                    if (reader.o() != u.b.NULL) {
                        fee = reader.j();
                        fee_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 9:
                    if (reader.o() != u.b.NULL) {
                        representative_tel = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 10:
                    if (reader.o() != u.b.NULL) {
                        description = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 11:
                    if (reader.o() != u.b.NULL) {
                        online_url = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 12:
                    if (reader.o() != u.b.NULL) {
                        online_description = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 13:
                    if (reader.o() != u.b.NULL) {
                        // main_facility_id and capacity are boxed and have no required check. When
                        // absent or null they reach EventData as null, not 0.
                        main_facility_id = reader.j();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 14:
                    instructors = this.instructorsAdapter.fromJson(reader);
                    break;
                case 15:
                    if (reader.o() != u.b.NULL) {
                        event_start_date = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 16:
                    if (reader.o() != u.b.NULL) {
                        event_end_date = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 17:
                    if (reader.o() != u.b.NULL) {
                        capacity = reader.j();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 18:
                    if (reader.o() != u.b.NULL) {
                        grant_point = reader.j();
                        grant_point_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 19:
                    remain_booking_time = this.remainBookingTimeAdapter.fromJson(reader);
                    break;
                case 20:
                    if (reader.o() != u.b.NULL) {
                        // capacity_over is primitive and required. coupon_available_flag below is
                        // boxed and optional, so a null flag passes through as null.
                        capacity_over = reader.h();
                        capacity_over_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 21:
                    if (reader.o() != u.b.NULL) {
                        coupon_available_flag = Boolean.valueOf(reader.h());
                        break;
                    } else {
                        reader.m();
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
                case -1:
                    // unknown key: skip its name and value
                    reader.l();
                    reader.D();
                    break;
            }
        }
        reader.d();
        // The required fields are id, organizer_facility, event_id, title, fee,
        // representative_tel, description, instructors, event_start_date, event_end_date,
        // grant_point, remain_booking_time and capacity_over. Every check runs even after one
        // fails, passing on the message built so far. One exception therefore names every failing
        // field, in this order.
        StringBuilder exception_message = null;
        if (!id_set) {
            exception_message = a.a(null, "id");
        }
        if (organizer_facility == null) {
            exception_message = a.a(exception_message, "organizer_facility");
        }
        if (!event_id_set) {
            exception_message = a.a(exception_message, "event_id");
        }
        if (title == null) {
            exception_message = a.a(exception_message, "title");
        }
        if (!fee_set) {
            exception_message = a.a(exception_message, "fee");
        }
        if (representative_tel == null) {
            exception_message = a.a(exception_message, "representative_tel");
        }
        if (description == null) {
            exception_message = a.a(exception_message, "description");
        }
        // An empty instructors list passes; only a missing or null list fails.
        if (instructors == null) {
            exception_message = a.a(exception_message, "instructors");
        }
        if (event_start_date == null) {
            exception_message = a.a(exception_message, "event_start_date");
        }
        if (event_end_date == null) {
            exception_message = a.a(exception_message, "event_end_date");
        }
        if (!grant_point_set) {
            exception_message = a.a(exception_message, "grant_point");
        }
        if (remain_booking_time == null) {
            exception_message = a.a(exception_message, "remain_booking_time");
        }
        if (!capacity_over_set) {
            exception_message = a.a(exception_message, "capacity_over");
        }
        if (exception_message == null) {
            return new EventData(id, organizer_facility, event_id, event_type, title, image_url, images, representative_name, fee, representative_tel, description, online_url, online_description, main_facility_id, instructors, event_start_date, event_end_date, capacity, grant_point, remain_booking_time, capacity_over, coupon_available_flag, other_event_schedule, coupons, booking_coupons, booking);
        }
        // Missing required data is thrown as NullPointerException, not IOException, so a caller
        // that catches only IOException will not catch it.
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(z writer, EventData value) throws IOException {
        // A null EventData takes its own path and writes no object or keys.
        if (value == null) {
            writer.g();
            return;
        }
        writer.b();
        writer.b("id");
        // Int fields are widened to long for writing. Every int fits, so no value changes.
        writer.a((long) value.getId());
        writer.b("organizer_facility");
        this.facilityAdapter.toJson(writer, value.getOrganizer_facility());
        writer.b("event_id");
        writer.a((long) value.getEvent_id());
        writer.b("event_type");
        writer.d(value.getEvent_type());
        writer.b("title");
        writer.d(value.getTitle());
        writer.b("image_url");
        writer.d(value.getImage_url());
        writer.b("images");
        this.imagesAdapter.toJson(writer, value.getImages());
        writer.b("representative_name");
        writer.d(value.getRepresentative_name());
        writer.b("fee");
        writer.a((long) value.getFee());
        writer.b("representative_tel");
        writer.d(value.getRepresentative_tel());
        writer.b("description");
        writer.d(value.getDescription());
        writer.b("online_url");
        writer.d(value.getOnline_url());
        writer.b("online_description");
        writer.d(value.getOnline_description());
        writer.b("main_facility_id");
        writer.a(value.getMain_facility_id());
        writer.b("instructors");
        this.instructorsAdapter.toJson(writer, value.getInstructors());
        writer.b("event_start_date");
        writer.d(value.getEvent_start_date());
        writer.b("event_end_date");
        writer.d(value.getEvent_end_date());
        writer.b("capacity");
        writer.a(value.getCapacity());
        writer.b("grant_point");
        writer.a((long) value.getGrant_point());
        writer.b("remain_booking_time");
        this.remainBookingTimeAdapter.toJson(writer, value.getRemain_booking_time());
        writer.b("capacity_over");
        writer.a(value.getCapacity_over());
        writer.b("coupon_available_flag");
        writer.a(value.getCoupon_available_flag());
        writer.b("other_event_schedule");
        this.otherEventScheduleAdapter.toJson(writer, value.getOther_event_schedule());
        writer.b("coupons");
        this.couponsAdapter.toJson(writer, value.getCoupons());
        writer.b("booking_coupons");
        this.bookingCouponsAdapter.toJson(writer, value.getBooking_coupons());
        writer.b("booking");
        this.bookingAdapter.toJson(writer, value.getBooking());
        writer.e();
    }
}
