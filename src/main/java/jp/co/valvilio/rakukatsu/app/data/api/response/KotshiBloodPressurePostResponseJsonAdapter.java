package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * id is required; review_dialog_flag and premium_dialog_flag are optional.
 */
public final class KotshiBloodPressurePostResponseJsonAdapter extends NamedJsonAdapter<BloodPressurePostResponse> {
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
        if (reader.G() == JsonReader.Token.NULL) {
            return reader.D();
        }

        reader.b();
        int id = 0;
        // Boxed so that an absent or null dialog flag stays null, distinct from false.
        Boolean review_dialog_flag = null;
        Boolean premium_dialog_flag = null;
        StringBuilder errorBuilder = null;
        // id is a primitive int, so idSet separates a missing id from a genuine 0.
        boolean idSet = false;
        while (reader.n()) {
            switch (reader.L(OPTIONS)) {
                case 0:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        id = reader.x();
                        idSet = true;
                    }
                    break;
                    
                case 1:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        review_dialog_flag = reader.s();
                    }
                    break;
                    
                case 2:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        premium_dialog_flag = reader.s();
                    }
                    break;
                    
                default:
                    reader.A();
                    reader.R();
                    break;
            }
        }
        reader.k();
        
        // Only id can fail the parse. The dialog flags never add to the error.
        if (!idSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "id");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        return new BloodPressurePostResponse(id, review_dialog_flag, premium_dialog_flag);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressurePostResponse value) throws IOException {
        if (value == null) {
            writer.u();
            return;
        }
        
        // All three members are written, null flags included.
        writer.b();
        writer.s("id");
        writer.F(value.getId());
        
        writer.s("review_dialog_flag");
        writer.G(value.getReview_dialog_flag());
        
        writer.s("premium_dialog_flag");
        writer.G(value.getPremium_dialog_flag());
        
        writer.l();
    }
}
