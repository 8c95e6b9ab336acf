/*
 * Base for the check-status, send-code and verify-code requests. The constructor copies the
 * domain, an OAuth2 Authorization header and four app and device body parameters from
 * SmsAuthConfig, and sets a single-attempt retry policy; subclasses then add their path and
 * parameters. parseResponse runs the reply body through a Gson instance that uses the deserializer
 * below, which flattens the reply into an AuthResponse. deliverResponse and deliverError pass the
 * result to BaseRequest first. They then report network errors and any result_status other than
 * SUCCESS to the analytics tracker taken from SmsAuthManager.sInstance.
 */
package app.auth.sms;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import common.api.ApiRequest;
import jp.co.valvilio.api.core.BaseRequest;
import sms.auth.analytics.AuthAnalytics;

/**
 * The base request class which has common functionality to all the SMS Auth api requests
 */
public abstract class SmsAuthBaseRequest extends BaseRequest implements ApiRequest {
    //Custom response deserializer that reads the nested "value" fields of the json
    public JsonDeserializer<AuthResponse> responseDeserializer = new JsonDeserializer<AuthResponse>() {

        @Override
        public AuthResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObj =  json.getAsJsonObject();

            AuthResponse authResponse = new AuthResponse();

            // Example: {"result_status":{"value":"SUCCESS"}} gives resultStatus "SUCCESS"; an
            // object without a value member gives null, and a missing result_status leaves the
            // field null.
            if (jsonObj.has("result_status"))
            {
                JsonObject resStatusObj = jsonObj.getAsJsonObject("result_status");

                String resStatusStr = resStatusObj.has("value") ?
                        resStatusObj.get("value").getAsString() : null;

                authResponse.resultStatus = resStatusStr;
            }

            if (jsonObj.has("result_detail"))
            {
                JsonObject resStatusDetailObj = jsonObj.getAsJsonObject("result_detail");

                String resStatusDetailStr = resStatusDetailObj.has("value") ?
                        resStatusDetailObj.get("value").getAsString() : null;
            }

            // Cleared first so that a missing auth_status and an empty one both end as null; for
            // example, "auth_status":"" yields null, not "".
            authResponse.setAuthStatus(null);

            if (jsonObj.has("auth_status"))
            {
                JsonElement jsonElement = jsonObj.get("auth_status");
                String value =jsonElement.getAsString();
                if (!value.isEmpty())
                    authResponse.setAuthStatus(jsonObj.get("auth_status").getAsString());
            }


            if (jsonObj.has("lock_countdown"))
            {
                int intVal = jsonObj.get("lock_countdown").getAsInt();
            }

            // lock_type has the opposite default: a missing value becomes an empty string, so
            // getLockType reads "" rather than null.
            if (jsonObj.has("lock_type"))
            {
                String lockType = jsonObj.get("lock_type").getAsString();
                authResponse.lockType = lockType;
            }
            else
            {
                authResponse.lockType = "";
            }

            return authResponse;
        }
    };

    public SmsAuthBaseRequest(@NonNull SmsAuthConfig config, @NonNull Response.Listener<AuthResponse> listener, @NonNull Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setDomain(config.domain);
        // Every request sends the config's token with the prefix "OAuth2 " in the Authorization
        // header.
        setHeader("Authorization", "OAuth2 " + config.authToken);

        // These four body parameters go on every SMS auth request; each subclass adds its own
        // after super returns.
        setBodyParam("app_id", config.appId);
        setBodyParam("app_key", config.appKey);
        setBodyParam("app_ver", config.appVersion);
        setBodyParam("device_id", config.deviceId);

        // Set retry policy.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 0, 1.0F);
        // A 5000 ms timeout with zero retries means each request is sent once and fails after
        // about five seconds without a reply; the 1.0 backoff multiplier has no effect when there
        // are no retries.
        setRetryPolicy(retryPolicy);
    }

    @Override
    public void deliverError(VolleyError error) {
        // super runs first, so its delivery completes before the tracker lookup below. That lookup
        // throws IllegalStateException until SmsAuthManagerBuilder.build() has replaced the
        // default instance, whose getSettings always throws.
        super.deliverError(error);

        AuthAnalytics tracker = SmsAuthManager.sInstance.getSettings();

        // Report errors to tracker when they occur.
        tracker.trackNetworkError(getUrl(), error);
    }

    @Override
    public void deliverResponse(Object response) {
        // The cast throws ClassCastException for anything other than an AuthResponse, which is the
        // type parseResponse produces.
        AuthResponse authResponse = (AuthResponse)response;
        super.deliverResponse(authResponse);


        // Only an exact "SUCCESS" skips tracking. A reply without result_status leaves
        // resultStatus null, which fails the equals check and is reported as null.
        if (authResponse != null && !"SUCCESS".equals(authResponse.resultStatus))
        {
            AuthAnalytics tracker = SmsAuthManager.sInstance.getSettings();

            // Report serverside error status ('result_status') to tracker when it occurs.
            tracker.trackApiError(getUrl(), authResponse.resultStatus);
        }
    }

    @Override
    public AuthResponse parseResponse(String json) throws Exception
    {
        // A new Gson is built on every parse, with this instance's deserializer registered for
        // AuthResponse, so the SerializedName keys play no part here.
        GsonBuilder gsonBuilder =  new GsonBuilder()
                .registerTypeAdapter(AuthResponse.class, responseDeserializer);
        Gson gson = gsonBuilder.create();

        // Gson returns null for an empty body, and deliverResponse then skips tracking through its
        // null check.
        AuthResponse authResponse = gson.fromJson(json, AuthResponse.class);

        return authResponse;
    }
}
