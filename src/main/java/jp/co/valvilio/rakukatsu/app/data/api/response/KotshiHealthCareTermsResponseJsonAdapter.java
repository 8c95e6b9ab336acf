/*
 * Maps a JSON object with one string "terms_text" to HealthCareTermsResponse and back. Reading
 * requires that key with a non-null string and throws a NullPointerException otherwise. Writing
 * always emits the key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHealthCareTermsResponseJsonAdapter extends NamedJsonAdapter<HealthCareTermsResponse> {
    public KotshiHealthCareTermsResponseJsonAdapter() {
        super("KotshiJsonAdapter(HealthCareTermsResponse)");
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "terms_text"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.HealthCareTermsResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        java.lang.String terms_text = null;
        // Becomes true only after a real string is read. A null reference alone would be checked
        // the same way, but the flag keeps the pattern used for every required field.
        boolean terms_text$mutable = false;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    // A JSON null is swallowed here without setting the flag, so {"terms_text":
                    // null} fails in the same way as {}.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    terms_text = reader.nextString();
                    terms_text$mutable = true;
                    break;
                }
                default: {
                    // selectName leaves an unmatched name unread, so both skipName and skipValue
                    // are needed to move past the pair.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        StringBuilder missing = null;
        // Example: {"title": "x"} reaches this point with the flag false and produces an error
        // naming "terms_text".
        if(!terms_text$mutable) {
            missing = KotshiUtils.appendNullableError(null, "terms_text");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new HealthCareTermsResponse(
            terms_text);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.HealthCareTermsResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("terms_text");
        writer.value(value.getTerms_text());
        writer.endObject();
    }
}
