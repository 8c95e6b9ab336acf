/*
 * Maps a JSON object holding a single boolean, isForceStop, to and from FamilyPageConfigResponse.
 * The member is required: if it is absent or null, a NullPointerException naming it is thrown
 * after the whole object has been read. Any other members are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyPageConfigResponse}.
 */
public final class KotshiFamilyPageConfigResponseJsonAdapter
        extends NamedJsonAdapter<FamilyPageConfigResponse> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "isForceStop"
    );

    public KotshiFamilyPageConfigResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyPageConfigResponse)");
    }

    @Override
    public FamilyPageConfigResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        boolean isForceStop = false;

        // Records whether a real boolean arrived; without it, a missing flag would silently pass
        // as false.
        boolean hasIsForceStop = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextBoolean accepts only a JSON true or false token; a string such as
                        // "true" makes it throw.
                        isForceStop = reader.nextBoolean();
                        hasIsForceStop = true;
                    }
                    break;
                }
                default: {
                    // Unmatched names stay unread after selectName, so the name is skipped first
                    // and then its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        StringBuilder sb = null;
        // Both {} and {"isForceStop":null} end up here and throw.
        if (!hasIsForceStop) {
            sb = KotshiUtils.appendNullableError(sb, "isForceStop");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        return new FamilyPageConfigResponse(
                isForceStop
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyPageConfigResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("isForceStop");
        // Written as a JSON boolean under the same key that fromJson expects.
        writer.value(value.isForceStop());
        writer.endObject();
    }
}
