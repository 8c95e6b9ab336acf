/*
 * Moshi adapter for BloodPressureDetailResponse, one measurement with ids, two pressure values, an
 * edit flag and a timestamp. fromJson collects every member in one pass. It then checks the
 * required ones and reports all missing names together. toJson writes all six members in OPTIONS
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiBloodPressureDetailResponseJsonAdapter extends NamedJsonAdapter<BloodPressureDetailResponse> {
    /**
     * The index of each name here is the case label below: 0 id through 5 measured_at.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "id",
            "user_id",
            "systolic",
            "diastolic",
            "editable_flag",
            "measured_at"
    );

    public KotshiBloodPressureDetailResponseJsonAdapter() {
        super("KotshiJsonAdapter(BloodPressureDetailResponse)");
    }

    @Override
    public BloodPressureDetailResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        int id = 0;
        int user_id = 0;
        int systolic = 0;
        int diastolic = 0;
        // editable_flag is a boxed Boolean so that absence or JSON null can reach the constructor
        // as null; it is the only optional member.
        Boolean editable_flag = null;
        String measured_at = null;
        StringBuilder errorBuilder = null;
        // The four int members need explicit set flags, because 0 is both their default and a
        // value that could be sent.
        boolean idSet = false;
        boolean userIdSet = false;
        boolean systolicSet = false;
        boolean diastolicSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // For the int members, JSON null is treated as absent; nextInt throws for a
                    // non-integral number such as 120.5.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        id = reader.nextInt();
                        idSet = true;
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        user_id = reader.nextInt();
                        userIdSet = true;
                    }
                    break;
                    
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        systolic = reader.nextInt();
                        systolicSet = true;
                    }
                    break;
                    
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        diastolic = reader.nextInt();
                        diastolicSet = true;
                    }
                    break;
                    
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        editable_flag = reader.nextBoolean();
                    }
                    break;
                    
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        measured_at = reader.nextString();
                    }
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // Missing names build up in one StringBuilder before any throw, so a response lacking id
        // and systolic gives a single exception naming both.
        if (!idSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "id");
        }
        if (!userIdSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "user_id");
        }
        if (!systolicSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "systolic");
        }
        if (!diastolicSet) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "diastolic");
        }
        // measured_at is checked for null instead of a flag, because a String local already tells
        // absence apart.
        if (measured_at == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "measured_at");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        // Constructor order must match the class's parameter order; all four ints are known to be
        // set at this point.
        return new BloodPressureDetailResponse(id, user_id, systolic, diastolic, editable_flag, measured_at);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressureDetailResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        
        writer.name("user_id");
        writer.value(value.getUser_id());
        
        writer.name("systolic");
        writer.value(value.getSystolic());
        
        writer.name("diastolic");
        writer.value(value.getDiastolic());
        
        writer.name("editable_flag");
        // A null editable_flag is written as JSON null.
        writer.value(value.getEditable_flag());
        
        writer.name("measured_at");
        writer.value(value.getMeasured_at());
        
        writer.endObject();
    }
}
