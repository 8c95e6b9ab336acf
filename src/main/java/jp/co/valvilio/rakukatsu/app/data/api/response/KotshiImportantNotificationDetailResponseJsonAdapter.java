/*
 * Converts important notification detail JSON into ImportantNotificationDetailResponse, and back,
 * with Moshi. fromJson matches seven keys: an int id with a presence flag, and six strings that
 * may each stay null. Anything else is skipped. After the object closes, only the id is checked;
 * if it is absent or null, a NullPointerException is raised. Otherwise the constructor receives
 * whatever strings were seen. toJson writes the seven keys in the same order as the option table.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiImportantNotificationDetailResponseJsonAdapter extends NamedJsonAdapter<ImportantNotificationDetailResponse> {
    /**
     * Positions map to case labels: id 0, title 1, description 2, icon_type 3,
     * delivery_start_date_format 4, button_text 5, deeplink 6. Inserting or reordering strings
     * requires renumbering the cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "title", "description", "icon_type", "delivery_start_date_format", "button_text", "deeplink");

    public KotshiImportantNotificationDetailResponseJsonAdapter() {
        super("KotshiJsonAdapter(ImportantNotificationDetailResponse)");
    }

    @Override
    public ImportantNotificationDetailResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (ImportantNotificationDetailResponse) reader.nextNull();
        }
        // All six strings start null and stay null when their key is absent or null, so a response
        // can carry any subset of them.
        String __icon_type = null;
        StringBuilder __missingProperties = null;
        String __description = null;
        String __deeplink = null;
        String __title = null;
        String __button_text = null;
        String __delivery_start_date_format = null;
        int __id = 0;
        // Set to 1 once a non-null id is read. An id of 0 from JSON still counts as present,
        // because the later check reads this flag, not __id.
        int __idBitmask = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A null id leaves both __id and the flag untouched, so {"id":null} is handled
                    // the same as an object with no id.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        // nextInt rejects values that are not exact ints, throwing a
                        // JsonDataException before any required-field check runs.
                        __id = reader.nextInt();
                        __idBitmask = 0 | 1;
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __title = reader.nextString();
                        break;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __description = reader.nextString();
                        break;
                    }
                case 3:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __icon_type = reader.nextString();
                        break;
                    }
                case 4:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __delivery_start_date_format = reader.nextString();
                        break;
                    }
                case 5:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __button_text = reader.nextString();
                        break;
                    }
                case 6:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __deeplink = reader.nextString();
                        break;
                    }
                default:
                    // selectName leaves an unknown key unconsumed, so the name is skipped before
                    // its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Example: {"title":"t","deeplink":"d"} arrives here with __idBitmask 0, so the message
        // names id and nothing is constructed. Adding "id":7 yields a response with id 7, title
        // "t", deeplink "d" and the other four strings null.
        if (__idBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "id");
        }
        if (__missingProperties == null) {
            return new ImportantNotificationDetailResponse(__id, __title, __description, __icon_type, __delivery_start_date_format, __button_text, __deeplink);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, ImportantNotificationDetailResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("description");
        writer.value(value.getDescription());
        writer.name("icon_type");
        writer.value(value.getIcon_type());
        writer.name("delivery_start_date_format");
        writer.value(value.getDelivery_start_date_format());
        writer.name("button_text");
        writer.value(value.getButton_text());
        writer.name("deeplink");
        writer.value(value.getDeeplink());
        writer.endObject();
    }
}
