/*
 * Maps a JSON object holding one string "icon_image_url" to FamilyUserIconResponse and back.
 * Reading needs the key with a non-null string. Writing always emits it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFamilyUserIconResponseJsonAdapter extends NamedJsonAdapter<FamilyUserIconResponse> {
    public KotshiFamilyUserIconResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyUserIconResponse)");
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "icon_image_url"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        java.lang.String icon_image_url = null;
        // Set only after a non-null string is read, and checked after the loop to decide whether
        // the required key was supplied.
        boolean icon_image_url$mutable = false;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    // A JSON null is consumed without setting the flag, so it is rejected the same
                    // way as an absent key.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    icon_image_url = reader.nextString();
                    icon_image_url$mutable = true;
                    break;
                }
                default: {
                    // Unknown keys have both name and value skipped, so extra fields such as "id"
                    // do not stop parsing.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        StringBuilder missing = null;
        if(!icon_image_url$mutable) {
            missing = KotshiUtils.appendNullableError(null, "icon_image_url");
        }

        // Throws a NullPointerException naming "icon_image_url" instead of building an object with
        // a null URL.
        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new FamilyUserIconResponse(
            icon_image_url);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("icon_image_url");
        writer.value(value.getIcon_image_url());
        writer.endObject();
    }
}
