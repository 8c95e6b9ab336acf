/*
 * Gson deserializer that turns an SMS auth response object into an SmsAuthResult. It unwraps the
 * nested "value" member of result_status and result_detail. It then applies fixed defaults for
 * auth_status, lock_countdown and lock_type.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds an SmsAuthResult from a JSON object. Each member is read only when obj.has holds for
 * its key. An absent member leaves the matching setter uncalled, except for the three at the end.
 */
class SmsAuthRequest$1 implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so a
        // top-level array or primitive fails here before any setter runs.
        JsonObject obj = json.getAsJsonObject();
        SmsAuthResult result = new SmsAuthResult();
        if (obj.has("result_status")) {
            // result_status must itself be an object; when it lacks "value" the setter still runs
            // with null, unlike a missing result_status, which leaves the setter uncalled.
            JsonObject resultStatus = obj.getAsJsonObject("result_status");
            String resultStatusStr = null;
            if (resultStatus.has("value")) {
                resultStatusStr = resultStatus.get("value").getAsString();
            }
            result.setResultStatus(resultStatusStr);
        }

        if (obj.has("result_detail")) {
            JsonObject resultDetail = obj.getAsJsonObject("result_detail");

            String resultDetailStr = null;
            if (resultDetail.has("value")) {
                resultDetailStr = resultDetail.get("value").getAsString();
            }
            result.setResultDetail(resultDetailStr);
        }

        // Clearing first makes an empty auth_status end as null: "" gives null, "OK" gives "OK",
        // and absence also gives null.
        result.setAuthStatus(null);
        if (obj.has("auth_status") && !obj.get("auth_status").getAsString().isEmpty()) {
            result.setAuthStatus(obj.get("auth_status").getAsString());
        }

        // These two setters run on every call: a missing lock_countdown becomes 0 and a missing
        // lock_type becomes an empty string.
        result.setLockCountdown(obj.has("lock_countdown") ? obj.get("lock_countdown").getAsInt() : 0);
        result.setLockType(obj.has("lock_type") ? obj.get("lock_type").getAsString() : "");
        return result;
    }
}
