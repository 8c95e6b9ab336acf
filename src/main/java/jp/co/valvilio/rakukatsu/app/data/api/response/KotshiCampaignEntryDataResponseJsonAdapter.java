/*
 * Reads and writes the result-and-message object of a campaign entry as CampaignEntryDataResponse.
 * fromJson requires a non-null boolean result, treats message as optional and skips any other
 * members. toJson writes both members back under the same keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link CampaignEntryDataResponse}.
 */
public final class KotshiCampaignEntryDataResponseJsonAdapter
        extends NamedJsonAdapter<CampaignEntryDataResponse> {

    /**
     * Position 0 is result and position 1 is message, matching the case labels in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "result",
            "message"
    );

    public KotshiCampaignEntryDataResponseJsonAdapter() {
        super("KotshiJsonAdapter(CampaignEntryDataResponse)");
    }

    @Override
    public CampaignEntryDataResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        boolean result = false;
        String message = null;

        // Needed because result's default false cannot be told apart from a real false. A JSON
        // null for result leaves this flag unset, so it fails like a missing key.
        boolean hasResult = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        result = reader.nextBoolean();
                        hasResult = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        message = reader.nextString();
                    }
                    break;
                }
                default: {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        StringBuilder sb = null;
        // For example, {"message":"ok"} fails here with result reported missing, even though a
        // message was given.
        if (!hasResult) {
            sb = KotshiUtils.appendNullableError(sb, "result");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        return new CampaignEntryDataResponse(result, message);
    }

    @Override
    public void toJson(JsonWriter writer, CampaignEntryDataResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("result");
        writer.value(value.getResult());
        writer.name("message");
        // A null message is passed to the writer, which writes null or drops the member depending
        // on its serializeNulls setting.
        writer.value(value.getMessage());
        writer.endObject();
    }
}
