/*
 * Maps a JSON object with two nested required objects, line and mail, to and from
 * FamilyPageInvitationResponse. Each nested value is read and written by an adapter obtained from
 * Moshi in the constructor. fromJson throws a NullPointerException naming whichever of the two is
 * still null after the object is read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyPageInvitationResponse}.
 */
public final class KotshiFamilyPageInvitationResponseJsonAdapter
        extends NamedJsonAdapter<FamilyPageInvitationResponse> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "line",
            "mail"
    );

    /**
     * Handles the nested line object; it is obtained once and reused for every read and write.
     */
    private final JsonAdapter<FamilyPageInvitationLineResponse> adapter0;
    private final JsonAdapter<FamilyPageInvitationMailResponse> adapter1;

    public KotshiFamilyPageInvitationResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FamilyPageInvitationResponse)");
        // The Moshi instance must be able to supply adapters for both nested types, or
        // construction fails.
        this.adapter0 = moshi.adapter(FamilyPageInvitationLineResponse.class);
        this.adapter1 = moshi.adapter(FamilyPageInvitationMailResponse.class);
    }

    @Override
    public FamilyPageInvitationResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // There are no has-flags here because these are references: a null after the loop already
        // means missing or null.
        FamilyPageInvitationLineResponse line = null;
        FamilyPageInvitationMailResponse mail = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    // The delegate consumes the whole nested value itself, including a JSON null.
                    // A null result is rejected by the check after the loop rather than here.
                    line = adapter0.fromJson(reader);
                    break;
                }
                case 1: {
                    mail = adapter1.fromJson(reader);
                    break;
                }
                default: {
                    reader.skipName();
                    // The unmatched name must be consumed before skipValue can drop its value,
                    // including any nested object.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        StringBuilder sb = null;
        // For example, {"line":{"body":"x"}} fails here with mail reported missing. A nested
        // object that lacks its own required members fails earlier, inside the delegate.
        if (line == null) {
            sb = KotshiUtils.appendNullableError(sb, "line");
        }
        if (mail == null) {
            sb = KotshiUtils.appendNullableError(sb, "mail");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        return new FamilyPageInvitationResponse(
                line,
                mail
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyPageInvitationResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("line");
        // Writes nested objects through the same adapters that read them, so the output can be
        // parsed back by fromJson.
        adapter0.toJson(writer, value.getLine());
        writer.name("mail");
        adapter1.toJson(writer, value.getMail());
        writer.endObject();
    }
}
