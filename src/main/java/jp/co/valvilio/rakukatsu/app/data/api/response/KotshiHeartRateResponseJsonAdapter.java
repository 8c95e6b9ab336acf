/*
 * Converts a single heart rate entry between JSON and HeartRateResponse with Moshi. fromJson keeps
 * id as a boxed Integer so that it may be absent, and reads date, target and heart_rate as
 * strings. Only date is required; every other field may reach the constructor as null. toJson
 * writes the four keys in option order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHeartRateResponseJsonAdapter extends NamedJsonAdapter<HeartRateResponse> {
    /**
     * Case labels follow these positions: id 0, date 1, target 2, heart_rate 3.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "date", "target", "heart_rate");

    public KotshiHeartRateResponseJsonAdapter() {
        super("KotshiJsonAdapter(HeartRateResponse)");
    }

    @Override
    public HeartRateResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HeartRateResponse) reader.nextNull();
        }
        String __target = null;
        StringBuilder __missingProperties = null;
        String __date = null;
        // heart_rate is held as text here, unlike the int heart_rate in the detail adapter. A
        // numeric JSON value is still accepted and kept in its string form.
        String __heart_rate = null;
        // A boxed Integer needs no bitmask: null here means id was absent or null, and that null
        // is passed on unchanged.
        Integer __id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        // nextInt is autoboxed into __id and throws a JsonDataException for a
                        // non-integer such as 1.5.
                        __id = reader.nextInt();
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __date = reader.nextString();
                        break;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __target = reader.nextString();
                        break;
                    }
                case 3:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __heart_rate = reader.nextString();
                        break;
                    }
                default:
                    // selectName leaves an unknown name unconsumed, so it is skipped along with
                    // its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // date is the only required field. {"id":1} throws naming date, while {"date":"d"} builds
        // a response with id, target and heart_rate all null.
        if (__date == null) {
            __missingProperties = KotshiUtils.appendNullableError(null, "date");
        }
        if (__missingProperties == null) {
            return new HeartRateResponse(__id, __date, __target, __heart_rate);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HeartRateResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("date");
        writer.value(value.getDate());
        writer.name("target");
        writer.value(value.getTarget());
        writer.name("heart_rate");
        writer.value(value.getHeart_rate());
        writer.endObject();
    }
}
