/*
 * Converts heart rate detail JSON into HeartRateDetailResponse, and back, with Moshi. fromJson
 * walks the object once and stores each known value in a local. It marks the three int fields with
 * per-field flags, because their default of zero cannot show absence. After the object closes, it
 * checks id, user_id, heart_rate and measured_at, and gathers every missing name into one
 * NullPointerException message. editable_flag alone may be absent or null. toJson writes all five
 * keys in option order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHeartRateDetailResponseJsonAdapter extends NamedJsonAdapter<HeartRateDetailResponse> {
    /**
     * Case numbers in fromJson are positions in this list: id 0, user_id 1, heart_rate 2,
     * editable_flag 3, measured_at 4.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("id", "user_id", "heart_rate", "editable_flag", "measured_at");

    public KotshiHeartRateDetailResponseJsonAdapter() {
        super("KotshiJsonAdapter(HeartRateDetailResponse)");
    }

    @Override
    public HeartRateDetailResponse fromJson(JsonReader reader) throws IOException {
        JsonReader.Token token = JsonReader.Token.NULL;
        if (reader.peek() == token) {
            return (HeartRateDetailResponse) reader.nextNull();
        }
        // Boxed, so an absent or null editable_flag stays null and reaches the constructor as
        // null.
        Boolean __editable_flag = null;
        StringBuilder __missingProperties = null;
        String __measured_at = null;
        // Each int field pairs with a bitmask that becomes 1 only when a non-null number is read.
        // An __id of 0 could be real data or the default, so the bitmask decides.
        int __idBitmask = 0;
        int __id = 0;
        int __user_idBitmask = 0;
        int __user_id = 0;
        int __heart_rateBitmask = 0;
        int __heart_rate = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A repeated key overwrites the earlier value, but a later null does not clear
                    // it. For example, {"id":1,"id":null} keeps id 1 and its flag set.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        // nextInt throws a JsonDataException for a value that is not an exact int,
                        // such as 72.5, so such input fails before the required-field checks.
                        __id = reader.nextInt();
                        __idBitmask = 0 | 1;
                        break;
                    }
                case 1:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __user_id = reader.nextInt();
                        __user_idBitmask = 0 | 1;
                        break;
                    }
                case 2:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __heart_rate = reader.nextInt();
                        __heart_rateBitmask = 0 | 1;
                        break;
                    }
                case 3:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __editable_flag = reader.nextBoolean();
                        break;
                    }
                case 4:
                    if (reader.peek() == token) {
                        reader.nextNull();
                        break;
                    } else {
                        __measured_at = reader.nextString();
                        break;
                    }
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Example: {"id":3,"heart_rate":null,"measured_at":"x"} leaves user_id and heart_rate
        // unflagged. The builder collects user_id, then heart_rate, and the parse throws naming
        // both.
        if (__idBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(null, "id");
        }
        if (__user_idBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(__missingProperties, "user_id");
        }
        if (__heart_rateBitmask != 1) {
            __missingProperties = KotshiUtils.appendNullableError(__missingProperties, "heart_rate");
        }
        // measured_at is checked by its null value instead of a flag, since a String local can
        // start as null.
        if (__measured_at == null) {
            __missingProperties = KotshiUtils.appendNullableError(__missingProperties, "measured_at");
        }
        if (__missingProperties == null) {
            return new HeartRateDetailResponse(__id, __user_id, __heart_rate, __editable_flag, __measured_at);
        }
        throw new NullPointerException(__missingProperties.toString());
    }

    @Override
    public void toJson(JsonWriter writer, HeartRateDetailResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("user_id");
        writer.value(value.getUser_id());
        writer.name("heart_rate");
        writer.value(value.getHeart_rate());
        writer.name("editable_flag");
        writer.value(value.getEditable_flag());
        writer.name("measured_at");
        writer.value(value.getMeasured_at());
        writer.endObject();
    }
}
