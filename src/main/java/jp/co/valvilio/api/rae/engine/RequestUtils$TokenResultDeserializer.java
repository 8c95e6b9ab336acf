/*
 * Builds a TokenResult from a JSON object, reading access_token, refresh_token and token_type as
 * strings and expires_in as an int. If one of these keys or scope is missing, get returns null and
 * the chained call throws NullPointerException.
 */
package jp.co.valvilio.api.rae.engine;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

class RequestUtils$TokenResultDeserializer implements JsonDeserializer<TokenResult> {
    public RequestUtils$TokenResultDeserializer() {
    }

    @Override
    public TokenResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // scope is split on commas without trimming into a set, so 'a,b,a' gives {a, b} and 'a, b'
        // keeps ' b'. is_first_time is optional and defaults to false.
        return TokenResult.newBuilder().setAccessToken(object.get("access_token").getAsString()).setRefreshToken(object.get("refresh_token").getAsString()).setTokenType(object.get("token_type").getAsString()).setExpiresIn(object.get("expires_in").getAsInt()).setScopes(new HashSet(Arrays.asList(object.get("scope").getAsString().split(",")))).setFirstTime(object.has("is_first_time") ? object.get("is_first_time").getAsBoolean() : false).build();
    }
}
