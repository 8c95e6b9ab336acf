/*
 * Builds the barcode API requests from one set of app and account settings. A caller fills a
 * Builder, and build() copies its values into the client's final fields. Each API method then
 * creates an ApiCall, whose constructor sets the method, domain, path, auth header and common form
 * parameters from those fields. A call may add its own parameters before it is returned. Gson
 * parses each response into the class the call was created with.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

/**
 * Client of the point-partner barcode API. Every call is a POST to the domain's
 * /engine/api/PointPartner/ path with the OAuth2 token header and the app's id, key, client type,
 * version and installation id as form parameters. The requests are returned unqueued.
 */
public final class BarcodeClient {

    public final boolean staging;
    public final String domain;
    public final String accessToken;
    public final String appId;
    public final String appKey;
    public final String clientType;
    public final int appVersion;
    public final String appInstallationId;

    /**
     * Copies each builder field once, so changing the Builder after build() leaves this client as
     * it was, and one Builder can build several clients.
     */
    private BarcodeClient(Builder builder) {
        this.staging = builder.staging;
        this.domain = builder.domain;
        this.accessToken = builder.accessToken;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.clientType = builder.clientType;
        this.appVersion = builder.appVersion;
        this.appInstallationId = builder.appInstallationId;
    }

    /**
     * A new Builder starts at Java defaults: null strings, false and version 0. build() checks
     * none of them, so unset values reach every request unchanged.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Issues a new one-time barcode number.
     */
    public BaseRequest<OTBNumberInfo> getBarcodeNumber(Response.Listener<OTBNumberInfo> listener,
            Response.ErrorListener errorListener) {
        // The api name becomes one path segment, so this call posts to
        // /engine/api/PointPartner/GetOTBNumber/ plus the fixed suffix, with only the common
        // parameters.
        return new ApiCall<>(this, "GetOTBNumber", OTBNumberInfo.class, listener, errorListener);
    }

    /**
     * Checks whether this device model can show the barcode.
     */
    public BaseRequest<CompatibilityResponse> getCompatibility(Context context,
            Response.Listener<CompatibilityResponse> listener, Response.ErrorListener errorListener) {
        ApiCall<CompatibilityResponse> call =
                new ApiCall<>(this, "CheckDeviceCompatibility", CompatibilityResponse.class, listener, errorListener);
        // These three parameters come after the constructor's five common ones, so this request
        // carries eight body parameters in all.
        call.setBodyParam("device_model", Build.MODEL);
        call.setBodyParam("os_version", Build.VERSION.RELEASE);
        call.setBodyParam("package_name", context.getPackageName());
        return call;
    }

    /**
     * Subscribes the member to the mail magazine.
     */
    public BaseRequest<MailMagazineResponse> getMailMagazine(Response.Listener<MailMagazineResponse> listener,
            Response.ErrorListener errorListener) {
        return new ApiCall<>(this, "RegisterMailMagazine", MailMagazineResponse.class, listener, errorListener);
    }

    /**
     * Reads whether the member's registration is complete.
     */
    public BaseRequest<UserInfo> getMemberInfo(Response.Listener<UserInfo> listener,
            Response.ErrorListener errorListener) {
        return new ApiCall<>(this, "GetMemberInfo", UserInfo.class, listener, errorListener);
    }

    /**
     * Keeps the result class so parseResponse can hand it to Gson; T and type must name the same
     * class.
     */
    public static final class ApiCall<T> extends BaseRequest<T> {
        public final Class<T> type;

        public ApiCall(BarcodeClient client, String api, Class<T> type,
                Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(listener, errorListener);
            this.type = type;
            setMethod(Method.POST);
            setDomain(client.domain);
            // For example, api "GetMemberInfo" gives /engine/api/PointPartner/GetMemberInfo/
            // followed by the fixed suffix; the api name is inserted without escaping.
            setUrlPath("/engine/api/PointPartner/" + api + "/20181024");
            // The token goes in the header, not the body, after "OAuth2 " with one space: token
            // abc gives "OAuth2 abc".
            setHeader("Authorization", "OAuth2 " + client.accessToken);
            setBodyParam("app_id", client.appId);
            setBodyParam("app_key", client.appKey);
            setBodyParam("client_type", client.clientType);
            setBodyParam("app_ver", client.appVersion);
            setBodyParam("app_installation_id", client.appInstallationId);
        }

        @Override
        public T parseResponse(String response) throws Exception {
            // Makes a new Gson for each response. Malformed JSON makes fromJson throw, and this
            // method passes the exception on; an empty body yields null.
            return new Gson().fromJson(response, type);
        }
    }

    /**
     * The public fields and the setters write the same state. Each setter returns this, so
     * builder().domain(d).accessToken(t).build() chains in one expression.
     */
    public static final class Builder {
        public boolean staging;
        public String domain;
        public String accessToken;
        public String appId;
        public String appKey;
        public String clientType;
        public int appVersion;
        public String appInstallationId;

        public Builder staging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder appInstallationId(String appInstallationId) {
            this.appInstallationId = appInstallationId;
            return this;
        }

        public BarcodeClient build() {
            return new BarcodeClient(this);
        }
    }
}
