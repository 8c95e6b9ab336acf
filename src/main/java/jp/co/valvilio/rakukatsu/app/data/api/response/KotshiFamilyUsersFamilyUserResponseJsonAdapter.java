/*
 * Reads and writes FamilyUsersFamilyUserResponse, a JSON object whose "data" key holds an array of
 * family-member details. The array goes through a List<FamilyUsersFamilyUserDetailResponse>
 * adapter built from the constructor's Moshi instance, which delegates each element to its own
 * adapter. The result is rejected when "data" is absent or parses to null.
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

public final class KotshiFamilyUsersFamilyUserResponseJsonAdapter extends NamedJsonAdapter<FamilyUsersFamilyUserResponse> {
    private final JsonAdapter<java.util.List<jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserDetailResponse>> familyUserDetailAdapter;

    public KotshiFamilyUsersFamilyUserResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FamilyUsersFamilyUserResponse)");
        // The parameterized List type lets Moshi choose the element adapter for
        // FamilyUsersFamilyUserDetailResponse, so each item is checked for its required keys.
        this.familyUserDetailAdapter = moshi.adapter(
            Types.newParameterizedType(
                java.util.List.class,
                jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserDetailResponse.class));
    }

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "data"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // A null reference after the loop is itself the sign that "data" was not supplied, so no
        // extra flag is kept.
        java.util.List<jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserDetailResponse> data = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    // The list adapter consumes the entire array. An element missing a required
                    // key makes this call throw before the outer check is reached.
                    data = this.familyUserDetailAdapter.fromJson(reader);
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
        // Example: {"data": []} passes with an empty list, while {} or {"data": null} (if the list
        // adapter returns null for it) ends in a NullPointerException naming "data".
        if(data == null) {
            missing = KotshiUtils.appendNullableError(null, "data");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new FamilyUsersFamilyUserResponse(
            data);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("data");
        this.familyUserDetailAdapter.toJson(writer, value.getData());
        writer.endObject();
    }
}
