/*
 * Maps a JSON value read as an int to a Boolean: only 1 gives true, so 0 or 2 give false, and a
 * value Gson cannot read as an int throws.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RequestUtils$BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return Boolean.valueOf(json.getAsInt() == 1);
    }
}
