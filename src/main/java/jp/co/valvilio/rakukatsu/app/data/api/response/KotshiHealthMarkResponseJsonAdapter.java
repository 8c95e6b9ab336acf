/*
 * Maps JSON objects holding weight and sleeping_time strings to HealthMarkResponse, and back,
 * through Moshi. fromJson reads both values and skips other keys. It constructs the response only
 * when both values are present and non-null. toJson emits the two keys in option order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHealthMarkResponseJsonAdapter extends NamedJsonAdapter<HealthMarkResponse> {
    /**
     * Position 0 is weight and 1 is sleeping_time, matching the case labels in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("weight", "sleeping_time");

    public KotshiHealthMarkResponseJsonAdapter() {
        super("KotshiJsonAdapter(HealthMarkResponse)");
    }

    @Override
    public HealthMarkResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HealthMarkResponse) reader.nextNull();
        }
        reader.beginObject();
        String __weight = null;
        String __sleeping_time = null;
        StringBuilder __missingProperties = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        // nextString also accepts a JSON number and returns its text, so a numeric
                        // weight arrives as a string. A boolean or a nested value throws instead.
                        __weight = reader.nextString();
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __sleeping_time = reader.nextString();
                        break;
                    }
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Both checks run, so every absent field is reported at once. With neither key present, or
        // both set to null, the builder collects weight and then sleeping_time, and the exception
        // message names both.
        if (__weight == null) {
            __missingProperties = KotshiUtils.appendNullableError(null, "weight");
        }
        if (__sleeping_time == null) {
            __missingProperties = KotshiUtils.appendNullableError(__missingProperties, "sleeping_time");
        }
        if (__missingProperties == null) {
            return new HealthMarkResponse(__weight, __sleeping_time);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HealthMarkResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("weight");
        writer.value(value.getWeight());
        writer.name("sleeping_time");
        writer.value(value.getSleeping_time());
        writer.endObject();
    }
}
