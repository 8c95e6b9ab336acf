/*
 * Maps a JSON object with one integer "id" to HealthCareTermsStatusPostResponse and back. The key
 * must be present with a non-null number when reading. Writing always emits it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHealthCareTermsStatusPostResponseJsonAdapter extends NamedJsonAdapter<HealthCareTermsStatusPostResponse> {
    public KotshiHealthCareTermsStatusPostResponseJsonAdapter() {
        super("KotshiJsonAdapter(HealthCareTermsStatusPostResponse)");
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "id"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.HealthCareTermsStatusPostResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        int id = 0;
        // Needed because the primitive id starts at 0, so without this flag an absent key could
        // not be told apart from a real 0.
        boolean id$mutable = false;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    // A JSON null is consumed and leaves the flag false, so {"id": null} is
                    // rejected like a missing key.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextInt throws for values that do not fit an int, such as 3000000000, or
                    // that carry a fraction, such as 2.5.
                    id = reader.nextInt();
                    id$mutable = true;
                    break;
                }
                default: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        StringBuilder missing = null;
        // Example: {} leaves the flag false, and the adapter throws a NullPointerException naming
        // "id" instead of returning an object with id 0.
        if(!id$mutable) {
            missing = KotshiUtils.appendNullableError(null, "id");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new HealthCareTermsStatusPostResponse(
            id);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.HealthCareTermsStatusPostResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.endObject();
    }
}
