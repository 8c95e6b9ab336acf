/*
 * Moshi adapter for BloodPressurePostResponse: a required integer id plus two optional dialog
 * flags. fromJson reads them, and toJson writes all three back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiBloodPressurePostResponseJsonAdapter extends NamedJsonAdapter<BloodPressurePostResponse> {
    /**
     * Indices 0 to 2 in the switch follow this order.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "id",
            "review_dialog_flag",
            "premium_dialog_flag"
    );

    public KotshiBloodPressurePostResponseJsonAdapter() {
        super("KotshiJsonAdapter(BloodPressurePostResponse)");
    }

    @Override
    public BloodPressurePostResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        // id is a primitive int, so idSet below is the only sign that it was really sent.
        int id = 0;
        // The two flags are boxed and stay null when absent or null, so the constructor can tell
        // "not sent" apart from false.
        Boolean review_dialog_flag = null;
        Boolean premium_dialog_flag = null;
        StringBuilder errorBuilder = null;
        boolean idSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // A JSON null id is consumed without setting idSet and is treated as
                        // missing.
                        id = reader.nextInt();
                        idSet = true;
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        review_dialog_flag = reader.nextBoolean();
                    }
                    break;
                    
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        premium_dialog_flag = reader.nextBoolean();
                    }
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // For example {"review_dialog_flag":true} fails here with a NullPointerException naming
        // id, while {"id":5} succeeds with both flags null.
        if (!idSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "id");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        // Argument order matches the constructor: id, review flag, premium flag.
        return new BloodPressurePostResponse(id, review_dialog_flag, premium_dialog_flag);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressurePostResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        
        writer.name("review_dialog_flag");
        // Null flags are written as JSON null, so the keys are always present in the output.
        writer.value(value.getReview_dialog_flag());
        
        writer.name("premium_dialog_flag");
        writer.value(value.getPremium_dialog_flag());
        
        writer.endObject();
    }
}
