package jp.co.valvilio.rakukatsu.app.data.dto;

import app.nullcheck.a;
import app.nullcheck.b;

import java.io.IOException;

import q0.i.a.u;
import q0.i.a.z;

/**
 * Requires id, title, image_url, open_status, event_start_date, event_end_date and fee. open_scope
 * is the only field that may be absent or null.
 */
public final class KotshiOtherEventScheduleJsonAdapter extends b<OtherEventSchedule> {
    /**
     * The case numbers in fromJson follow this order. Add new keys at the end, each with a
     * matching new case, rather than inserting them.
     */
    public static final u.a OPTIONS = u.a.a("id", "title", "image_url", "open_status", "open_scope", "event_start_date", "event_end_date", "fee");

    public KotshiOtherEventScheduleJsonAdapter() {
        super("KotshiJsonAdapter(OtherEventSchedule)");
    }

    @Override
    public OtherEventSchedule fromJson(u reader) throws IOException {
        if (reader.o() == u.b.NULL) {
            return reader.m();
        }
        reader.b();
        // id and fee are primitive, so _set flags record whether they arrived. A value of 0 that
        // was sent counts as present.
        boolean id_set = false;
        int id = 0;
        String title = null;
        String image_url = null;
        String open_status = null;
        String open_scope = null;
        String event_start_date = null;
        String event_end_date = null;
        boolean fee_set = false;
        int fee = 0;
        while (reader.f()) {
            switch (reader.a(OPTIONS)) {
                case 0:
                    if (reader.o() != u.b.NULL) {
                        id = reader.j();
                        id_set = true;
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 1:
                    if (reader.o() != u.b.NULL) {
                        title = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 2:
                    if (reader.o() != u.b.NULL) {
                        image_url = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 3:
                    if (reader.o() != u.b.NULL) {
                        open_status = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 4:
                    if (reader.o() != u.b.NULL) {
                        // open_scope has no required check, so a missing or null open_scope
                        // reaches the constructor as null.
                        open_scope = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 5:
                    if (reader.o() != u.b.NULL) {
                        event_start_date = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 6:
                    if (reader.o() != u.b.NULL) {
                        event_end_date = reader.n();
                        break;
                    } else {
                        reader.m();
                        break;
                    }
                case 7:
                    if (reader.o() != u.b.NULL) {
                        fee = reader.j();
                        fee_set = true;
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
        // All checks run before anything is thrown, so one message lists every failing field in
        // this order.
        StringBuilder exception_message = null;
        if (!id_set) {
            exception_message = a.a(null, "id");
        }
        if (title == null) {
            exception_message = a.a(exception_message, "title");
        }
        if (image_url == null) {
            exception_message = a.a(exception_message, "image_url");
        }
        if (open_status == null) {
            exception_message = a.a(exception_message, "open_status");
        }
        if (event_start_date == null) {
            exception_message = a.a(exception_message, "event_start_date");
        }
        if (event_end_date == null) {
            exception_message = a.a(exception_message, "event_end_date");
        }
        if (!fee_set) {
            exception_message = a.a(exception_message, "fee");
        }
        if (exception_message == null) {
            return new OtherEventSchedule(id, title, image_url, open_status, open_scope, event_start_date, event_end_date, fee);
        }
        // This is thrown as NullPointerException, outside the declared IOException.
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(z writer, OtherEventSchedule value) throws IOException {
        if (value == null) {
            writer.g();
            return;
        }
        // All eight keys are written every time, open_scope included even when null.
        writer.b();
        writer.b("id");
        writer.a((long) value.getId());
        writer.b("title");
        writer.d(value.getTitle());
        writer.b("image_url");
        writer.d(value.getImage_url());
        writer.b("open_status");
        writer.d(value.getOpen_status());
        writer.b("open_scope");
        writer.d(value.getOpen_scope());
        writer.b("event_start_date");
        writer.d(value.getEvent_start_date());
        writer.b("event_end_date");
        writer.d(value.getEvent_end_date());
        writer.b("fee");
        writer.a((long) value.getFee());
        writer.e();
    }
}
