/*
 * Converts heart rate list JSON into HeartRateListResponse, and back, with Moshi. The data and
 * user_plan arrays go to list adapters that the constructor builds once from the Moshi instance.
 * fromJson reads scalar fields directly, hands array values to those adapters and skips unknown
 * keys. Only target and display_target are required; the other five fields reach the constructor
 * as null when absent or null. toJson routes the two lists back through the same adapters, so
 * reading and writing share one element format.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiHeartRateListResponseJsonAdapter extends NamedJsonAdapter<HeartRateListResponse> {
    /**
     * Positions 3 (data) and 6 (user_plan) are the array fields whose cases call the list
     * adapters. The remaining positions are read inline.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("target", "display_target", "average", "data", "available_flag", "enterable_flag", "user_plan");
    /**
     * Resolved from the Moshi passed to the constructor, so how HeartRateResponse and
     * UserPlanResponse elements convert depends on what that Moshi instance provides.
     */
    private final JsonAdapter<List<HeartRateResponse>> heartRatesAdapter;
    private final JsonAdapter<List<UserPlanResponse>> userPlansAdapter;

    public KotshiHeartRateListResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(HeartRateListResponse)");
        // Types.newParameterizedType builds List<HeartRateResponse> as a runtime Type, because a
        // generic list type cannot be written as a class literal.
        this.heartRatesAdapter = moshi.adapter(Types.newParameterizedType(List.class, HeartRateResponse.class));
        this.userPlansAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserPlanResponse.class));
    }

    @Override
    public HeartRateListResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HeartRateListResponse) reader.nextNull();
        }
        String __target = null;
        StringBuilder __missingProperties = null;
        String __display_target = null;
        String __average = null;
        List<HeartRateResponse> __data = null;
        // These flags are boxed so that an absent or null value stays null instead of becoming
        // false.
        Boolean __available_flag = null;
        Boolean __enterable_flag = null;
        List<UserPlanResponse> __user_plan = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __target = reader.nextString();
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __display_target = reader.nextString();
                        break;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __average = reader.nextString();
                        break;
                    }
                case 3:
                    // Unlike the scalar cases, this one has no null check. The value token, null
                    // included, goes straight to the list adapter, which decides what a null array
                    // becomes.
                    __data = this.heartRatesAdapter.fromJson(reader);
                    break;
                case 4:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __available_flag = reader.nextBoolean();
                        break;
                    }
                case 5:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __enterable_flag = reader.nextBoolean();
                        break;
                    }
                case 6:
                    // Same delegation as data, using the user_plan list adapter.
                    __user_plan = this.userPlansAdapter.fromJson(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Only these two strings are enforced. {"target":"a"} fails naming display_target, while
        // {"target":"a","display_target":"b"} builds a response whose other five fields are null.
        if (__target == null) {
            __missingProperties = KotshiUtils.appendNullableError(null, "target");
        }
        if (__display_target == null) {
            __missingProperties = KotshiUtils.appendNullableError(__missingProperties, "display_target");
        }
        if (__missingProperties == null) {
            return new HeartRateListResponse(__target, __display_target, __average, __data, __available_flag, __enterable_flag, __user_plan);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HeartRateListResponse value) throws IOException {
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
        writer.name("data");
        // The list adapter writes the array value right after its name, using the same element
        // conversion as fromJson.
        this.heartRatesAdapter.toJson(writer, value.getData());
        writer.name("available_flag");
        writer.value(value.getAvailable_flag());
        writer.name("enterable_flag");
        writer.value(value.getEnterable_flag());
        writer.name("user_plan");
        this.userPlansAdapter.toJson(writer, value.getUser_plan());
        writer.endObject();
    }
}
