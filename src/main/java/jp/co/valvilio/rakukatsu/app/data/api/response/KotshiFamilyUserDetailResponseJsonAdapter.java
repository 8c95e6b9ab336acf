/*
 * Maps a family-member JSON object to FamilyUserDetailResponse and back. fromJson reads keys in
 * any order into locals and skips unknown ones. It then requires id, role, user_name and
 * icon_image_url to have appeared with non-null values, while self_flag and family may be absent.
 * The nested "family" object is read and written by an adapter taken from the Moshi instance
 * passed to the constructor, so that instance must be able to supply one for
 * FamilyUserDetailFamilyResponse.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFamilyUserDetailResponseJsonAdapter extends NamedJsonAdapter<FamilyUserDetailResponse> {
    /**
     * Resolved once at construction and reused for every read and write of the "family" key.
     */
    private final JsonAdapter<FamilyUserDetailFamilyResponse> familyAdapter;

    public KotshiFamilyUserDetailResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FamilyUserDetailResponse)");
        this.familyAdapter = moshi.adapter(FamilyUserDetailFamilyResponse.class);
    }

    /**
     * The position of each name sets its case number in fromJson, from 0 for "id" to 5 for
     * "family". Reordering this list without changing the switch would store values in the wrong
     * fields.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "id", 
        "role", 
        "user_name", 
        "icon_image_url", 
        "self_flag", 
        "family"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserDetailResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // Each required field has a companion flag that is set only when a non-null value is read.
        // self_flag and family have no flag and stay null when absent.
        long id = 0;
        boolean id$mutable = false;
        java.lang.String role = null;
        boolean role$mutable = false;
        java.lang.String user_name = null;
        boolean user_name$mutable = false;
        java.lang.String icon_image_url = null;
        boolean icon_image_url$mutable = false;
        java.lang.Boolean self_flag = null;
        jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserDetailFamilyResponse family = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextLong accepts ids beyond the int range, such as 3000000000, which nextInt
                    // would reject.
                    id = reader.nextLong();
                    id$mutable = true;
                    break;
                }
                case 1: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    role = reader.nextString();
                    role$mutable = true;
                    break;
                }
                case 2: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    user_name = reader.nextString();
                    user_name$mutable = true;
                    break;
                }
                case 3: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    icon_image_url = reader.nextString();
                    icon_image_url$mutable = true;
                    break;
                }
                // A null self_flag is only consumed, so the boxed value stays null rather than
                // becoming false.
                case 4: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    self_flag = reader.nextBoolean();
                    break;
                }
                case 5: {
                    // The whole value, including a JSON null, goes to the nested adapter, so how a
                    // null "family" is treated depends on that adapter.
                    family = this.familyAdapter.fromJson(reader);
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
        // Every missing required key is collected before the adapter fails. For {"id": 1}, one
        // NullPointerException names role, user_name and icon_image_url together.
        StringBuilder missing = null;
        if(!id$mutable) {
            missing = KotshiUtils.appendNullableError(null, "id");
        }
        if(!role$mutable) {
            missing = KotshiUtils.appendNullableError(missing, "role");
        }
        if(!user_name$mutable) {
            missing = KotshiUtils.appendNullableError(missing, "user_name");
        }
        if(!icon_image_url$mutable) {
            missing = KotshiUtils.appendNullableError(missing, "icon_image_url");
        }

        if(missing != null) {
            throw new java.lang.NullPointerException(missing.toString());
        }

        return new FamilyUserDetailResponse(
            id, 
            role, 
            user_name, 
            icon_image_url, 
            self_flag, 
            family);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserDetailResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        // Keys are written in the same order as OPTIONS. A null self_flag or family is handed as
        // null to the writer or to the nested adapter.
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("role");
        writer.value(value.getRole());
        writer.name("user_name");
        writer.value(value.getUser_name());
        writer.name("icon_image_url");
        writer.value(value.getIcon_image_url());
        writer.name("self_flag");
        writer.value(value.getSelf_flag());
        writer.name("family");
        this.familyAdapter.toJson(writer, value.getFamily());
        writer.endObject();
    }
}
