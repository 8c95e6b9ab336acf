/*
 * Maps the JSON for a heart rate post, an id plus two optional dialog flags, to
 * HeartRatePostResponse and back using Moshi. fromJson requires a non-null integer id and accepts
 * missing or null flags. Unknown keys are skipped. toJson writes all three keys in option order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHeartRatePostResponseJsonAdapter extends NamedJsonAdapter<HeartRatePostResponse> {
    /**
     * Case 0 reads id, case 1 review_dialog_flag and case 2 premium_dialog_flag; the switch relies
     * on this order.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "review_dialog_flag", "premium_dialog_flag");

    public KotshiHeartRatePostResponseJsonAdapter() {
        super("KotshiJsonAdapter(HeartRatePostResponse)");
    }

    @Override
    public HeartRatePostResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HeartRatePostResponse) reader.nextNull();
        }
        // Boxed, so a missing flag is passed to the constructor as null instead of false.
        Boolean __premium_dialog_flag = null;
        Boolean __review_dialog_flag = null;
        StringBuilder __missingProperties = null;
        // __idBitmask becomes 1 only after a non-null id is read, because __id's default of 0
        // cannot be told apart from an id of 0.
        int __idBitmask = 0;
        int __id = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        // nextInt throws a JsonDataException when the id is not an exact int, for
                        // example 4.5 or a value beyond the int range.
                        __id = reader.nextInt();
                        __idBitmask = 0 | 1;
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __review_dialog_flag = reader.nextBoolean();
                        break;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __premium_dialog_flag = reader.nextBoolean();
                        break;
                    }
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // {"review_dialog_flag":true} throws naming id. {"id":0} passes with both flags null,
        // because the bitmask decides, not the value.
        if (__idBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "id");
        }
        if (__missingProperties == null) {
            return new HeartRatePostResponse(__id, __review_dialog_flag, __premium_dialog_flag);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HeartRatePostResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("review_dialog_flag");
        writer.value(value.getReview_dialog_flag());
        writer.name("premium_dialog_flag");
        writer.value(value.getPremium_dialog_flag());
        writer.endObject();
    }
}
