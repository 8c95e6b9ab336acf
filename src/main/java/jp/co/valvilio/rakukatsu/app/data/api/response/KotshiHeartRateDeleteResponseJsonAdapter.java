/*
 * Reads and writes the one-field JSON object {"result": boolean} for HeartRateDeleteResponse with
 * Moshi. The result must arrive as a real boolean, and any other keys are skipped. toJson writes
 * the same single key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHeartRateDeleteResponseJsonAdapter extends NamedJsonAdapter<HeartRateDeleteResponse> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("result");

    public KotshiHeartRateDeleteResponseJsonAdapter() {
        super("KotshiJsonAdapter(HeartRateDeleteResponse)");
    }

    @Override
    public HeartRateDeleteResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HeartRateDeleteResponse) reader.nextNull();
        }
        boolean __result = false;
        reader.beginObject();
        StringBuilder __missingProperties = null;
        // This flag tracks whether result was read, since false is also the default of __result.
        // An absent or null result leaves it at 0.
        int __resultBitmask = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __result = reader.nextBoolean();
                        __resultBitmask = 0 | 1;
                        break;
                    }
                default:
                    // selectName does not consume an unmatched key, hence skipName before
                    // skipValue.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Both {} and {"result":null} throw a NullPointerException naming result. {"result":false}
        // passes and builds a response holding false.
        if (__resultBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "result");
        }
        if (__missingProperties == null) {
            return new HeartRateDeleteResponse(__result);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HeartRateDeleteResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("result");
        writer.value(value.getResult());
        writer.endObject();
    }
}
