/*
 * Moshi adapter for BloodPressureListResponse, a summary with target texts, ranges, a list of
 * readings and a list of user plans. The two list members are delegated to element-typed list
 * adapters obtained from the Moshi instance in the constructor. All other members are read inline.
 * Only target and display_target are required.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiBloodPressureListResponseJsonAdapter extends NamedJsonAdapter<BloodPressureListResponse> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "target",
            "display_target",
            "average",
            "systolic_range",
            "diastolic_range",
            "data",
            "available_flag",
            "enterable_flag",
            "user_plan"
    );

    /**
     * Built once per adapter instance and reused by both fromJson and toJson, so a Moshi instance
     * must be supplied at construction.
     */
    private final JsonAdapter<List<BloodPressureResponse>> bloodPressureListAdapter;
    private final JsonAdapter<List<UserPlanResponse>> userPlanListAdapter;

    public KotshiBloodPressureListResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(BloodPressureListResponse)");

        // Types.newParameterizedType builds the List<BloodPressureResponse> type so that Moshi
        // returns a list adapter for that element type.
        this.bloodPressureListAdapter = moshi.adapter(Types.newParameterizedType(List.class, BloodPressureResponse.class));
        this.userPlanListAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserPlanResponse.class));
    }

    @Override
    public BloodPressureListResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        // The String and Boolean locals start as null, so any member the response omits reaches
        // the constructor as null.
        String target = null;
        String display_target = null;
        String average = null;
        String systolic_range = null;
        String diastolic_range = null;
        List<BloodPressureResponse> data = null;
        Boolean available_flag = null;
        Boolean enterable_flag = null;
        List<UserPlanResponse> user_plan = null;
        StringBuilder errorBuilder = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        target = reader.nextString();
                    }
                    break;
                    
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        display_target = reader.nextString();
                    }
                    break;
                    
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        average = reader.nextString();
                    }
                    break;
                    
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        systolic_range = reader.nextString();
                    }
                    break;
                    
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        diastolic_range = reader.nextString();
                    }
                    break;
                    
                case 5:
                    // Unlike the scalar cases, this one does no NULL peek; the token, null or not,
                    // is handed to the list adapter to read.
                    data = bloodPressureListAdapter.fromJson(reader);
                    break;
                    
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        available_flag = reader.nextBoolean();
                    }
                    break;
                    
                case 7:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        enterable_flag = reader.nextBoolean();
                    }
                    break;
                    
                case 8:
                    // user_plan is read through its own list adapter in the same way as data.
                    user_plan = userPlanListAdapter.fromJson(reader);
                    break;
                    
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        
        // Only these two texts are required, and both are checked before throwing; for example
        // {"average":"120"} names target and display_target in one message.
        if (target == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "target");
        }
        if (display_target == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "display_target");
        }
        
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }
        
        // average, the ranges, both lists and both flags may all be null here.
        return new BloodPressureListResponse(target, display_target, average, systolic_range, diastolic_range, data, available_flag, enterable_flag, user_plan);
    }

    @Override
    public void toJson(JsonWriter writer, BloodPressureListResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        writer.name("target");
        writer.value(value.getTarget());
        
        writer.name("display_target");
        writer.value(value.getDisplay_target());
        
        writer.name("average");
        writer.value(value.getAverage());
        
        writer.name("systolic_range");
        writer.value(value.getSystolic_range());
        
        writer.name("diastolic_range");
        writer.value(value.getDiastolic_range());
        
        writer.name("data");
        // The list is written through the same adapter that read it, so the output array uses its
        // element serialization.
        bloodPressureListAdapter.toJson(writer, value.getData());
        
        writer.name("available_flag");
        writer.value(value.getAvailable_flag());
        
        writer.name("enterable_flag");
        writer.value(value.getEnterable_flag());
        
        writer.name("user_plan");
        // user_plan is written through the user plan list adapter.
        userPlanListAdapter.toJson(writer, value.getUser_plan());
        
        writer.endObject();
    }
}
