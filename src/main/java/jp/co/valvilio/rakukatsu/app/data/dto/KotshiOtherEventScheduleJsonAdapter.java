/*
 * Converts the JSON for a related event schedule entry to OtherEventSchedule and back, using only
 * scalar properties. fromJson gathers eight properties into locals and skips unknown keys. It then
 * checks the seven required ones together before constructing the result, throwing one
 * NullPointerException that lists every missing property. toJson writes all eight keys in OPTIONS
 * order, including null values.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class KotshiOtherEventScheduleJsonAdapter extends NamedJsonAdapter<OtherEventSchedule> {
    /**
     * Each name's index is the case label in fromJson's switch (for example "fee" is 7), so this
     * list and the switch must change together.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "title", "image_url", "open_status", "open_scope", "event_start_date", "event_end_date", "fee");

    public KotshiOtherEventScheduleJsonAdapter() {
        super("KotshiJsonAdapter(OtherEventSchedule)");
    }

    @Override
    public OtherEventSchedule fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // id and fee are ints where 0 is a legitimate value, so their *_set flags, not the values,
        // record whether they were read.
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
        // Keys may come in any order. A repeated key overwrites the earlier value, except that an
        // explicit null is consumed without assigning, so it keeps whatever came before.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        id = reader.nextInt();
                        id_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        title = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        image_url = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 3:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        open_status = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // open_scope is the only property not checked after the loop, so it may be missing
                // or null.
                case 4:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        open_scope = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 5:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_start_date = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 6:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        event_end_date = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 7:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextInt throws if the fee has a fraction or exceeds the int range, so
                        // such input aborts parsing instead of reaching validation.
                        fee = reader.nextInt();
                        fee_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // selectName leaves an unrecognised name unread, so both the name and its value
                // must be consumed to keep the reader aligned.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // id, title, image_url, open_status, event_start_date, event_end_date and fee are
        // required. For example, {"id":1,"title":"t","fee":0} throws one exception naming
        // image_url, open_status, event_start_date and event_end_date.
        StringBuilder exception_message = null;
        if (!id_set) {
            exception_message = KotshiUtils.appendNullableError(null, "id");
        }
        if (title == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "title");
        }
        if (image_url == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "image_url");
        }
        if (open_status == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "open_status");
        }
        if (event_start_date == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "event_start_date");
        }
        if (event_end_date == null) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "event_end_date");
        }
        if (!fee_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "fee");
        }
        if (exception_message == null) {
            // Arguments follow the OPTIONS order. Title through event_end_date are six consecutive
            // Strings, so a change to OtherEventSchedule's parameter order would compile and
            // silently swap values.
            return new OtherEventSchedule(id, title, image_url, open_status, open_scope, event_start_date, event_end_date, fee);
        }
        // The exception type is NullPointerException rather than JsonDataException, so callers
        // must catch it explicitly.
        throw new NullPointerException(exception_message.toString());
    }

    /**
     * Writes JSON null for a null value, the inverse of the null check in fromJson.
     */
    @Override
    public void toJson(JsonWriter writer, OtherEventSchedule value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Every key is emitted, so a null open_scope is written as null or dropped, depending on
        // the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("id");
        writer.value((long) value.getId());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("image_url");
        writer.value(value.getImage_url());
        writer.name("open_status");
        writer.value(value.getOpen_status());
        writer.name("open_scope");
        writer.value(value.getOpen_scope());
        writer.name("event_start_date");
        writer.value(value.getEvent_start_date());
        writer.name("event_end_date");
        writer.value(value.getEvent_end_date());
        writer.name("fee");
        writer.value((long) value.getFee());
        writer.endObject();
    }
}
