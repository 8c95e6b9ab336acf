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
        JsonObject object = json.d();
        // scope is split on commas with no trimming, so "a, b" yields "a" and " b", and repeats
        // collapse in the set. is_first_time defaults to false when i does not report it.
        return TokenResult.builder().accessToken(object.g("access_token").f()).refreshToken(object.g("refresh_token").f()).tokenType(object.g("token_type").f()).expiresIn(object.g("expires_in").b()).scopes(new HashSet(Arrays.asList(object.g("scope").f().split(",")))).firstTime(object.i("is_first_time") ? object.g("is_first_time").a() : false).build();
    }
}
