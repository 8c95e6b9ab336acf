/*
 * Reads and writes the two-property image object {"url": ..., "order_num": ...}. Both properties
 * are required, and an object lacking either one is rejected with a NullPointerException naming
 * the missing properties.
 */
package jp.co.valvilio.rakukatsu.app.data.dto;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class KotshiImageJsonAdapter extends NamedJsonAdapter<Image> {
    /**
     * The index of each name is the case label used in fromJson: "url" is 0 and "order_num" is 1.
     */
    public static final JsonReader.Options OPTIONS = JsonReader.Options.of("url", "order_num");

    public KotshiImageJsonAdapter() {
        super("KotshiJsonAdapter(Image)");
    }

    @Override
    public Image fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String url = null;
        // order_num needs a flag because 0 is a valid position and cannot signal absence.
        boolean order_num_set = false;
        int order_num = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        url = reader.nextString();
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        order_num = reader.nextInt();
                        order_num_set = true;
                        break;
                    } else {
                        reader.nextNull();
                        break;
                    }
                // selectName leaves an unmatched name in the reader, so the name has to be skipped
                // before its value.
                case -1:
                    // unknown key: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        StringBuilder exception_message = null;
        // For example, {"url":"a"} throws naming order_num, while {"order_num":0,"url":"a"}
        // returns Image("a", 0).
        if (url == null) {
            exception_message = KotshiUtils.appendNullableError(null, "url");
        }
        if (!order_num_set) {
            exception_message = KotshiUtils.appendNullableError(exception_message, "order_num");
        }
        if (exception_message == null) {
            return new Image(url, order_num);
        }
        throw new NullPointerException(exception_message.toString());
    }

    @Override
    public void toJson(JsonWriter writer, Image value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url");
        writer.value(value.getUrl());
        writer.name("order_num");
        // The int is widened to long to use JsonWriter.value(long).
        writer.value((long) value.getOrder_num());
        writer.endObject();
    }
}
