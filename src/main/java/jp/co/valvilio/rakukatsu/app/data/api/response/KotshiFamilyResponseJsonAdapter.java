/*
 * Maps a family JSON object to and from FamilyResponse. fromJson requires id, family_name and
 * member_count, treats invitation_code as optional and skips unknown members. Validation happens
 * only after the object is closed, with one NullPointerException listing every missing required
 * member. toJson writes all four members under the same keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * JsonAdapter for {@link FamilyResponse}.
 */
public final class KotshiFamilyResponseJsonAdapter
        extends NamedJsonAdapter<FamilyResponse> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "id",
            "family_name",
            "invitation_code",
            "member_count"
    );

    public KotshiFamilyResponseJsonAdapter() {
        super("KotshiJsonAdapter(FamilyResponse)");
    }

    @Override
    public FamilyResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // id is a long, unlike the int ids read elsewhere, so values above the int range are
        // accepted.
        long id = 0L;
        String family_name = null;
        String invitation_code = null;
        int member_count = 0;

        // Set only by a non-null read. A JSON null for any of these three members leaves its flag
        // false and is reported as missing. invitation_code has no flag because null is allowed
        // for it.
        boolean hasId = false;
        boolean hasFamily_name = false;
        boolean hasMember_count = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextLong accepts 5000000000 but throws for a fraction such as 1.5.
                        id = reader.nextLong();
                        hasId = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        family_name = reader.nextString();
                        hasFamily_name = true;
                    }
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // Optional: a null or absent invitation_code stays null in the result.
                        invitation_code = reader.nextString();
                    }
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt throws for a value outside int range or one with a fraction.
                        member_count = reader.nextInt();
                        hasMember_count = true;
                    }
                    break;
                }
                default: {
                    reader.skipName();
                    // An unmatched name stays unread after selectName, so it is skipped before its
                    // value.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        // For example, {"id":1,"invitation_code":"A"} produces one message naming family_name then
        // member_count.
        StringBuilder sb = null;
        if (!hasId) {
            sb = KotshiUtils.appendNullableError(sb, "id");
        }
        if (!hasFamily_name) {
            sb = KotshiUtils.appendNullableError(sb, "family_name");
        }
        if (!hasMember_count) {
            sb = KotshiUtils.appendNullableError(sb, "member_count");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }

        // invitation_code may be null here; the other three were checked above.
        return new FamilyResponse(
                id,
                family_name,
                invitation_code,
                member_count
        );
    }

    @Override
    public void toJson(JsonWriter writer, FamilyResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("id");
        // Written through the long overload, so large ids keep their full value.
        writer.value(value.getId());
        writer.name("family_name");
        writer.value(value.getFamily_name());
        writer.name("invitation_code");
        // A null invitation_code is written as null or omitted, depending on the writer's
        // serializeNulls setting.
        writer.value(value.getInvitation_code());
        writer.name("member_count");
        writer.value(value.getMember_count());
        writer.endObject();
    }
}
