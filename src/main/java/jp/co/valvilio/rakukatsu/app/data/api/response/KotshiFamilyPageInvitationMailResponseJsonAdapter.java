/*
 * Maps a JSON object with two required strings, subject and body, to and from
 * FamilyPageInvitationMailResponse. fromJson reads the members in any order, skips unknown ones
 * and checks both only after the object is closed. It throws one NullPointerException naming every
 * missing member. toJson writes subject then body under the same keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyPageInvitationMailResponse}.
 */
public final class KotshiFamilyPageInvitationMailResponseJsonAdapter
        extends NamedJsonAdapter<FamilyPageInvitationMailResponse> {

    /**
     * Index 0 is subject and index 1 is body, matching the case labels below.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "subject",
            "body"
    );

    public KotshiFamilyPageInvitationMailResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyPageInvitationMailResponse)");
    }

    @Override
    public FamilyPageInvitationMailResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String subject = null;
        String body = null;

        // One flag per required field, set only by a non-null read, so a JSON null counts as
        // missing.
        boolean hasSubject = false;
        boolean hasBody = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        subject = reader.nextString();
                        hasSubject = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        body = reader.nextString();
                        hasBody = true;
                    }
                    break;
                }
                default: {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        // Both checks run before anything is thrown, so {} yields one message listing subject then
        // body, while {"subject":"Hi"} names only body.
        StringBuilder sb = null;
        if (!hasSubject) {
            sb = KotshiUtils.appendNullableError(sb, "subject");
        }
        if (!hasBody) {
            sb = KotshiUtils.appendNullableError(sb, "body");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        // Both strings are non-null by this point, as the checks above guarantee.
        return new FamilyPageInvitationMailResponse(
                subject,
                body
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyPageInvitationMailResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("subject");
        writer.value(value.getSubject());
        writer.name("body");
        writer.value(value.getBody());
        writer.endObject();
    }
}
