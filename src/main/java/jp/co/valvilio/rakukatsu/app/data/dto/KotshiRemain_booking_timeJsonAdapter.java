/*
 * Reads and writes the remain_booking_time object made of five integer fields: month, day, hour,
 * minute and second. Every field is required. fromJson uses a *_set flag per field to tell a real
 * 0 from a missing key, then throws one NullPointerException listing all absent fields. toJson
 * writes the five values back in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class KotshiRemain_booking_timeJsonAdapter extends NamedJsonAdapter<Remain_booking_time> {
    /**
     * The index of each name is its case label in fromJson ("second" is 4), so the list and the
     * switch must stay in step.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("month", "day", "hour", "minute", "second");

    public KotshiRemain_booking_timeJsonAdapter() {
        super("KotshiJsonAdapter(Remain_booking_time)");
    }

    @Override
    public Remain_booking_time fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // All five fields can legitimately be 0, for example zero months remaining, so each needs
        // a flag to record whether it was read.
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
        // A repeated key overwrites the earlier value. An explicit null is consumed without
        // changing the value or its flag, so a lone "hour":null counts as missing.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        month = reader.nextInt();
                        month_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        day = reader.nextInt();
                        day_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        hour = reader.nextInt();
                        hour_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 3:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        minute = reader.nextInt();
                        minute_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 4:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        second = reader.nextInt();
                        second_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // selectName does not consume a name it fails to match, so skipName is required
                // before skipValue.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Values are not range-checked: "hour":25 is accepted. For example,
        // {"month":0,"day":2,"hour":3,"minute":4} throws naming only second, while adding
        // "second":0 returns Remain_booking_time(0, 2, 3, 4, 0).
        StringBuilder exception_message = null;
        if (!month_set) {
            exception_message = KotshiUtils.appendNullableError(null, "month");
        }
        if (!day_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "day");
        }
        if (!hour_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "hour");
        }
        if (!minute_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "minute");
        }
        if (!second_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "second");
        }
        if (exception_message == null) {
            // All five parameters are ints, so this argument order must match
            // Remain_booking_time's constructor exactly; a swap would compile without error.
            return new Remain_booking_time(month, day, hour, minute, second);
        }
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(JsonWriter writer, Remain_booking_time value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Each int is widened to long to call JsonWriter.value(long), and since none can be null,
        // all five keys always appear.
        writer.beginObject();
        writer.name("month");
        writer.value((long) value.getMonth());
        writer.name("day");
        writer.value((long) value.getDay());
        writer.name("hour");
        writer.value((long) value.getHour());
        writer.name("minute");
        writer.value((long) value.getMinute());
        writer.name("second");
        writer.value((long) value.getSecond());
        writer.endObject();
    }
}
