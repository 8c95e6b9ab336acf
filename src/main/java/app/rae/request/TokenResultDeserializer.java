/*
 * Maps the JSON token response onto a TokenResult through its builder. It reads the four token
 * fields, the comma-separated scope list and an optional first-time flag.
 */
package app.rae.request;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class TokenResultDeserializer implements JsonDeserializer {
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jDC) throws JsonParseException {
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // If any of these fields is missing, get returns null and the chained getAs call throws
        // NullPointerException.
        TokenResult.Builder builder = TokenResult.newBuilder().setAccessToken(asJsonObject.get("access_token").getAsString()).setRefreshToken(asJsonObject.get("refresh_token").getAsString()).setTokenType(asJsonObject.get("token_type").getAsString()).setExpiresIn(asJsonObject.get("expires_in").getAsInt());

        // Splitting on commas keeps surrounding spaces, so "a, b" yields "a" and " b"; duplicate
        // scopes collapse in the HashSet.
        String[] split = asJsonObject.get("scope").getAsString().split(",");
        // is_first_time defaults to false when the key is absent.
        return builder.setScopes(new HashSet<>(Arrays.asList(split))).setFirstTime(asJsonObject.has("is_first_time") ? asJsonObject.get("is_first_time").getAsBoolean() : false).build();
    }
}
