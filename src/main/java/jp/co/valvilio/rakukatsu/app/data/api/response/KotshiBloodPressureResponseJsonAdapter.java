package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * date is the only required field. id is a boxed Integer, and target, systolic and diastolic are
 * strings, all optional.
 */
public final class KotshiBloodPressureResponseJsonAdapter extends NamedJsonAdapter<BloodPressureResponse> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "id",
            "date",
            "target",
            "systolic",
            "diastolic"
    );

    public KotshiBloodPressureResponseJsonAdapter() {
        super("KotshiJsonAdapter(BloodPressureResponse)");
    }

    @Override
    public BloodPressureResponse fromJson(JsonReader reader) throws IOException {
        if (reader.G() == JsonReader.Token.NULL) {
            return reader.D();
        }

        reader.b();
        // id is nullable here, unlike in the detail and post responses, so no set flag is kept. A
        // missing id gives null rather than an error.
        Integer id = null;
        String date = null;
        String target = null;
        // systolic and diastolic are read as strings here, not as the ints used in
        // BloodPressureDetailResponse.
        String systolic = null;
        String diastolic = null;
        StringBuilder errorBuilder = null;
        while (reader.n()) {
            switch (reader.L(OPTIONS)) {
                case 0:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        id = reader.x();
                    }
                    break;
                    
                case 1:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        date = reader.F();
                    }
                    break;
                    
                case 2:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        target = reader.F();
                    }
                    break;
                    
                case 3:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        systolic = reader.F();
                    }
                    break;
                    
                case 4:
                    if (reader.G() == JsonReader.Token.NULL) {
                        reader.D();
                    } else {
                        diastolic = reader.F();
                    }
                    break;
                    
                default:
                    reader.A();
                    reader.R();
                    break;
            }
        }
        reader.k();
        
        // A missing or null date throws NullPointerException naming "date". The other fields never
        // do.
        if (date == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "date");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        return new BloodPressureResponse(id, date, target, systolic, diastolic);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressureResponse value) throws IOException {
        if (value == null) {
            writer.u();
            return;
        }
        
        // Every member is written, nulls included, in OPTIONS order.
        writer.b();
        writer.s("id");
        writer.H(value.getId());
        
        writer.s("date");
        writer.I(value.getDate());
        
        writer.s("target");
        writer.I(value.getTarget());
        
        writer.s("systolic");
        writer.I(value.getSystolic());
        
        writer.s("diastolic");
        writer.I(value.getDiastolic());
        
        writer.l();
    }
}
