/*
 * Converts one important notification list item between JSON and ImportantNotificationItemResponse
 * with Moshi. Each case of the read loop ends with continue, which moves straight to the next
 * hasNext check. The null branch for icon_type uses break instead, which exits the switch and
 * reaches the same check, so every key follows the same path. Only id is required, and it is
 * tracked by a flag because its int default of 0 could also be real data. toJson writes the five
 * keys in option order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiImportantNotificationItemResponseJsonAdapter extends NamedJsonAdapter<ImportantNotificationItemResponse> {
    /**
     * Case labels follow these positions: id 0, title 1, delivery_start_date_format 2,
     * icon_image_url 3, icon_type 4.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "title", "delivery_start_date_format", "icon_image_url", "icon_type");

    public KotshiImportantNotificationItemResponseJsonAdapter() {
        super("KotshiJsonAdapter(ImportantNotificationItemResponse)");
    }

    @Override
    public ImportantNotificationItemResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (ImportantNotificationItemResponse) reader.nextNull();
        }
        String __delivery_start_date_format = null;
        // Becomes 1 only when a non-null id has been read; the final check reads this flag, not
        // __id.
        int __idBitmask = 0;
        StringBuilder __missingProperties = null;
        String __icon_type = null;
        String __icon_image_url = null;
        String __title = null;
        int __id = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        // continue goes straight back to the while condition. Nothing follows the
                        // switch inside the loop, so it behaves the same as break would.
                        continue;
                    } else {
                        // nextInt throws a JsonDataException for a value that is not an exact int,
                        // such as 2.5.
                        __id = reader.nextInt();
                        __idBitmask = 0 | 1;
                        continue;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        continue;
                    } else {
                        __title = reader.nextString();
                        continue;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        continue;
                    } else {
                        __delivery_start_date_format = reader.nextString();
                        continue;
                    }
                case 3:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        continue;
                    } else {
                        __icon_image_url = reader.nextString();
                        continue;
                    }
                case 4:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        // break exits only the switch. Because the switch is the last statement in
                        // the loop, control then reaches hasNext, just as continue does.
                        break;
                    } else {
                        __icon_type = reader.nextString();
                        continue;
                    }
                default:
                    // An unknown name is left in place by selectName, so both it and its value are
                    // skipped.
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // {"title":"t"} fails here naming id. {"id":2} builds a response with id 2 and the four
        // strings null.
        if (__idBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "id");
        }
        if (__missingProperties == null) {
            return new ImportantNotificationItemResponse(__id, __title, __delivery_start_date_format, __icon_image_url, __icon_type);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, ImportantNotificationItemResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("delivery_start_date_format");
        writer.value(value.getDelivery_start_date_format());
        writer.name("icon_image_url");
        writer.value(value.getIcon_image_url());
        writer.name("icon_type");
        writer.value(value.getIcon_type());
        writer.endObject();
    }
}
