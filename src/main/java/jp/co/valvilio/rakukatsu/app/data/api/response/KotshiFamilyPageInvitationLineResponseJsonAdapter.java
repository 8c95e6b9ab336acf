/*
 * Maps a JSON object holding one required string, body, to and from
 * FamilyPageInvitationLineResponse. fromJson skips unknown members and, once the object is closed,
 * throws a NullPointerException naming body if no non-null body was read. toJson writes body back
 * under the same key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyPageInvitationLineResponse}.
 */
public final class KotshiFamilyPageInvitationLineResponseJsonAdapter
        extends NamedJsonAdapter<FamilyPageInvitationLineResponse> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "body"
    );

    public KotshiFamilyPageInvitationLineResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyPageInvitationLineResponse)");
    }

    @Override
    public FamilyPageInvitationLineResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String body = null;

        // Tracks a non-null read, so a JSON null for body is treated the same as a missing key.
        boolean hasBody = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // A numeric body is accepted and kept as its text, because nextString
                        // returns the string form of a number.
                        body = reader.nextString();
                        hasBody = true;
                    }
                    break;
                }
                default: {
                    // The unmatched name must be consumed before its value can be skipped.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        StringBuilder sb = null;
        // {"body":null} and {} both fail here with body reported missing.
        if (!hasBody) {
            sb = KotshiUtils.appendNullableError(sb, "body");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        return new FamilyPageInvitationLineResponse(
                body
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyPageInvitationLineResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("body");
        // A null body is handed to the writer, which writes null or omits the member depending on
        // serializeNulls.
        writer.value(value.getBody());
        writer.endObject();
    }
}
