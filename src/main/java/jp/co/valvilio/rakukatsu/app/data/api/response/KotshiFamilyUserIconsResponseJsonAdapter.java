/*
 * Reads and writes FamilyUserIconsResponse, a JSON object whose "data" key holds a list of icon
 * objects. The list goes through a List<FamilyUserIconResponse> adapter built from the Moshi
 * instance given to the constructor, and that adapter handles each element. Reading fails when
 * "data" is absent or yields null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFamilyUserIconsResponseJsonAdapter extends NamedJsonAdapter<FamilyUserIconsResponse> {
    private final JsonAdapter<java.util.List<jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconResponse>> familyUserIconAdapter;

    public KotshiFamilyUserIconsResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FamilyUserIconsResponse)");
        // Types.newParameterizedType keeps the element type, so Moshi can supply an adapter for
        // FamilyUserIconResponse items instead of treating them as untyped values.
        this.familyUserIconAdapter = moshi.adapter(
            Types.newParameterizedType(
                java.util.List.class,
                jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconResponse.class));
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "data"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconsResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // No separate flag is needed here, because a null reference after the loop already means
        // no list was obtained.
        java.util.List<jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconResponse> data = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    data = this.familyUserIconAdapter.fromJson(reader);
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
        // An empty array [] yields an empty list and passes. Only an absent key, or a value the
        // list adapter returns as null, fails here.
        if(data == null) {
            missing = KotshiUtils.appendNullableError(null, "data");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new FamilyUserIconsResponse(
            data);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserIconsResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("data");
        // The list adapter writes the whole array, with each element serialized by its item
        // adapter.
        this.familyUserIconAdapter.toJson(writer, value.getData());
        writer.endObject();
    }
}
