/*
 * Moshi adapter for BloodPressureResponse, one reading with id, date, target and two pressure
 * values. In fromJson, date is the only required member. This adapter is the element type that the
 * BloodPressureListResponse adapter gets from Moshi for its data list, assuming it is registered
 * there. toJson writes all five members.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiBloodPressureResponseJsonAdapter extends NamedJsonAdapter<BloodPressureResponse> {
    /**
     * The case labels follow this order: 0 id, 1 date, 2 target, 3 systolic, 4 diastolic.
     */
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
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        // id is a boxed Integer here, unlike the int id of the detail and post responses, so a
        // missing id stays null and is not an error.
        Integer id = null;
        String date = null;
        String target = null;
        // systolic and diastolic are read as strings here, whereas the detail response reads them
        // as ints.
        String systolic = null;
        String diastolic = null;
        StringBuilder errorBuilder = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // A fractional or non-numeric id makes nextInt throw.
                        id = reader.nextInt();
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        date = reader.nextString();
                    }
                    break;
                    
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        target = reader.nextString();
                    }
                    break;
                    
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        systolic = reader.nextString();
                    }
                    break;
                    
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        diastolic = reader.nextString();
                    }
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // Only date is checked; {"id":1} fails naming date, while {"date":"d"} succeeds with the
        // other four fields null.
        if (date == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "date");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        // Arguments follow the constructor order id, date, target, systolic, diastolic.
        return new BloodPressureResponse(id, date, target, systolic, diastolic);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressureResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("id");
        // A null id is written as JSON null through the boxed Number overload of value.
        writer.value(value.getId());
        
        writer.name("date");
        writer.value(value.getDate());
        
        writer.name("target");
        writer.value(value.getTarget());
        
        writer.name("systolic");
        writer.value(value.getSystolic());
        
        writer.name("diastolic");
        writer.value(value.getDiastolic());
        
        writer.endObject();
    }
}
