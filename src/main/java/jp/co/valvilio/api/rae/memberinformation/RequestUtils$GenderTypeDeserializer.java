/*
 * Converts the JSON value's string form to a GenderType through GenderType.toGenderType.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.co.valvilio.api.rae.memberinformation.model.GenderType;

public class RequestUtils$GenderTypeDeserializer implements JsonDeserializer<GenderType> {
    @Override
    public GenderType deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        GenderType genderType;
        // Locking on this makes concurrent calls that share one deserializer instance run the
        // conversion one at a time.
        synchronized (this) {
            genderType = GenderType.toGenderType(json.getAsString());
        }
        return genderType;
    }
}
