/*
 * Maps a family-member JSON object carrying "edit_flag" to FamilyUsersFamilyUserDetailResponse and
 * back. fromJson collects keys in any order and skips unknown ones. It then demands non-null id,
 * role, user_name and icon_image_url, while edit_flag and family may be absent. The nested
 * "family" object is delegated to an adapter for FamilyUserDetailFamilyResponse obtained from the
 * Moshi instance passed to the constructor.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiFamilyUsersFamilyUserDetailResponseJsonAdapter extends NamedJsonAdapter<FamilyUsersFamilyUserDetailResponse> {
    /**
     * Looked up once in the constructor and shared by every fromJson and toJson call for the
     * "family" key.
     */
    private final JsonAdapter<FamilyUserDetailFamilyResponse> familyAdapter;

    public KotshiFamilyUsersFamilyUserDetailResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FamilyUsersFamilyUserDetailResponse)");
        this.familyAdapter = moshi.adapter(FamilyUserDetailFamilyResponse.class);
    }

    /**
     * List position defines the switch cases in fromJson: 0 is "id", 4 is "edit_flag" and 5 is
     * "family". The two must be kept in step when keys are added or reordered.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
        "id", 
        "role", 
        "user_name", 
        "icon_image_url", 
        "edit_flag", 
        "family"
    );

    @Override public jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserDetailResponse fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // Required fields pair with a flag that turns true only after a non-null read. edit_flag
        // and family are optional and have no flag.
        long id = 0;
        boolean id$mutable = false;
        java.lang.String role = null;
        boolean role$mutable = false;
        java.lang.String user_name = null;
        boolean user_name$mutable = false;
        java.lang.String icon_image_url = null;
        boolean icon_image_url$mutable = false;
        java.lang.Boolean edit_flag = null;
        jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUserDetailFamilyResponse family = null;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTIONS)) {

                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // Read as a long, so ids above the int range, such as 3000000000, parse
                    // without error.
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
                // A null edit_flag is consumed and the boxed value stays null, which is distinct
                // from false.
                case 4: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    edit_flag = reader.nextBoolean();
                    break;
                }
                case 5: {
                    // The raw value, JSON null included, is passed to the nested adapter, so how a
                    // null "family" is handled depends on that adapter.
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
        // Missing names are accumulated in one builder. For {"role": "x"}, the single
        // NullPointerException lists id, user_name and icon_image_url.
        StringBuilder missing = null;
        if(!id$mutable) {
            // missing is still null at this point, so this call starts the message exactly as
            // passing null would.
            missing = KotshiUtils.appendNullableError(missing, "id");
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

        return new FamilyUsersFamilyUserDetailResponse(
            id, 
            role, 
            user_name, 
            icon_image_url, 
            edit_flag, 
            family);
    }

    @Override public void toJson(JsonWriter writer, jp.co.valvilio.rakukatsu.app.data.api.response.FamilyUsersFamilyUserDetailResponse value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }

        // All six keys are always written, in OPTIONS order. Optional nulls are passed on to the
        // writer or to the nested adapter.
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("role");
        writer.value(value.getRole());
        writer.name("user_name");
        writer.value(value.getUser_name());
        writer.name("icon_image_url");
        writer.value(value.getIcon_image_url());
        writer.name("edit_flag");
        writer.value(value.getEdit_flag());
        writer.name("family");
        this.familyAdapter.toJson(writer, value.getFamily());
        writer.endObject();
    }
}
