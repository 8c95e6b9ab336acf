package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.a;
import app.nullcheck.b;

import java.io.IOException;

import q0.i.a.u;
import q0.i.a.z;

/**
 * All five fields are required; there is no optional field.
 */
public final class KotshiRemain_booking_timeJsonAdapter extends b<Remain_booking_time> {
    public static final u.a OPTIONS = u.a.a("month", "day", "hour", "minute", "second");

    public KotshiRemain_booking_timeJsonAdapter() {
        super("KotshiJsonAdapter(Remain_booking_time)");
    }

    @Override
    public Remain_booking_time fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        // Zero is an ordinary value here, so the _set flags, not the ints, show presence. For
        // example, {"month":0,"day":2,"hour":0,"minute":30,"second":0} is accepted. The same
        // object without "month" fails, even though month would still be 0.
        boolean month_set = false;
        int month = 0;
        boolean day_set = false;
        int day = 0;
        boolean hour_set = false;
        int hour = 0;
        boolean minute_set = false;
        int minute = 0;
        boolean second_set = false;
        int second = 0;
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    if (reader.o() != u.b.NULL) {
                        // A null month leaves month_set false, so it fails like a missing key. The
                        // other four cases work the same way.
                        month = reader.j();
                        month_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    if (reader.o() != u.b.NULL) {
                        day = reader.j();
                        day_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 2:
                    if (reader.o() != u.b.NULL) {
                        hour = reader.j();
                        hour_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 3:
                    if (reader.o() != u.b.NULL) {
                        minute = reader.j();
                        minute_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 4:
                    if (reader.o() != u.b.NULL) {
                        second = reader.j();
                        second_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case -1:
                    // unknown key: skip its name and value
                    reader.l();
                    reader.D();
                    break;
            }
        }
        reader.d();
        // Every check runs, so an object missing both day and second names both in one message,
        // day first.
        StringBuilder exception_message = null;
        if (!month_set) {
            exception_message = a.a(null, "month");
        }
        if (!day_set) {
            exception_message = a.a(exception_message, "day");
        }
        if (!hour_set) {
            exception_message = a.a(exception_message, "hour");
        }
        if (!minute_set) {
            exception_message = a.a(exception_message, "minute");
        }
        if (!second_set) {
            exception_message = a.a(exception_message, "second");
        }
        if (exception_message == null) {
            return new Remain_booking_time(month, day, hour, minute, second);
        }
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(z writer, Remain_booking_time value) throws IOException {
        if (value == null) {
            writer.g();
            return;
        }
        // Keys are written in OPTIONS order, each int widened to long.
        writer.b();
        writer.b("month");
        writer.a((long) value.getMonth());
        writer.b("day");
        writer.a((long) value.getDay());
        writer.b("hour");
        writer.a((long) value.getHour());
        writer.b("minute");
        writer.a((long) value.getMinute());
        writer.b("second");
        writer.a((long) value.getSecond());
        writer.e();
    }
}
