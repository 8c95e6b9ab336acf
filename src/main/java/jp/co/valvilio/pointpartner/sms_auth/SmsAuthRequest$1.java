package jp.co.valvilio.pointpartner.sms_auth;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;

/**
 * Builds an SmsAuthResult from a JSON object. Each member is read only when obj.i holds for its
 * key. An absent member leaves the matching setter uncalled, except for the three at the end.
 */
class SmsAuthRequest$1 implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.d();
        SmsAuthResult result = new SmsAuthResult();
        if (obj.i("result_status")) {
            // Nested objects are looked up directly in the member map
            LinkedTreeMap.Node entry = obj.a.c("result_status");
            JsonObject resultStatus = (JsonObject) (entry != null ? entry.h : null);
            String resultStatusStr = null;
            if (resultStatus.i("value")) {
                resultStatusStr = resultStatus.g("value").f();
            }
            result.f(resultStatusStr);
        }

        if (obj.i("result_detail")) {
            LinkedTreeMap.Node entry = obj.a.c("result_detail");
            JsonObject resultDetail = (JsonObject) (entry != null ? entry.h : null);

            String resultDetailStr = null;
            if (resultDetail.i("value")) {
                resultDetailStr = resultDetail.g("value").f();
            }
            result.e(resultDetailStr);
        }

        // auth_status starts cleared. It stays null when the member is absent or its string is
        // empty, so an empty status is never stored.
        result.b(null);
        if (obj.i("auth_status") && !obj.g("auth_status").f().isEmpty()) {
            result.b(obj.g("auth_status").f());
        }

        // A missing lock_countdown becomes 0 and a missing lock_type becomes an empty string,
        // never null.
        result.c(obj.i("lock_countdown") ? obj.g("lock_countdown").b() : 0);
        result.d(obj.i("lock_type") ? obj.g("lock_type").f() : "");
        return result;
    }
}
