/*
 * Maps a JSON object with a single campaign_id member to and from FamilyPageInitContentResponse.
 * campaign_id is read as text and is required: if it is absent or null, a NullPointerException is
 * thrown after the object is consumed. Other members are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyPageInitContentResponse}.
 */
public final class KotshiFamilyPageInitContentResponseJsonAdapter
        extends NamedJsonAdapter<FamilyPageInitContentResponse> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "campaign_id"
    );

    public KotshiFamilyPageInitContentResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyPageInitContentResponse)");
    }

    @Override
    public FamilyPageInitContentResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String campaign_id = null;

        // Set only together with a non-null read, so a JSON null for campaign_id leaves it false
        // and is treated as missing.
        boolean hasCampaign_id = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextString also accepts a JSON number and returns its text, so
                        // "campaign_id": 42 yields "42".
                        campaign_id = reader.nextString();
                        hasCampaign_id = true;
                    }
                    break;
                }
                default: {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        StringBuilder sb = null;
        // For example, {"id":"7"} has no campaign_id and fails here, since the unknown id member
        // was only skipped.
        if (!hasCampaign_id) {
            sb = KotshiUtils.appendNullableError(sb, "campaign_id");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        return new FamilyPageInitContentResponse(
                campaign_id
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyPageInitContentResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("campaign_id");
        // Always written as a JSON string, even if the input carried a number.
        writer.value(value.getCampaign_id());
        writer.endObject();
    }
}
