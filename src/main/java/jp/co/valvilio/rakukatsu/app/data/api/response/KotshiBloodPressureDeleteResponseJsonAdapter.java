/*
 * Moshi adapter for BloodPressureDeleteResponse and its single boolean result. fromJson requires a
 * non-null result and throws otherwise. toJson writes it back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiBloodPressureDeleteResponseJsonAdapter extends NamedJsonAdapter<BloodPressureDeleteResponse> {
    /**
     * A single name, so selectName gives 0 for "result" and -1 for anything else.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "result"
    );

    public KotshiBloodPressureDeleteResponseJsonAdapter() {
        super("KotshiJsonAdapter(BloodPressureDeleteResponse)");
    }

    @Override
    public BloodPressureDeleteResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        boolean result = false;
        StringBuilder errorBuilder = null;
        // Tracks whether a real boolean was read, since the primitive default false is the same as
        // a sent false.
        boolean resultSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A null result is consumed without setting resultSet, so it is reported as
                    // missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        result = reader.nextBoolean();
                        resultSet = true;
                    }
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // Both {} and {"result":null} reach this branch and end in a NullPointerException naming
        // result.
        if (!resultSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "result");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        return new BloodPressureDeleteResponse(result);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressureDeleteResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("result");
        // The primitive boolean is written as true or false, never null.
        writer.value(value.getResult());
        
        writer.endObject();
    }
}
