/*
 * Shared setup and error translation for Member Information requests. The constructor takes the
 * domain from the config and adds an OAuth2 Authorization header only when a token exists;
 * subclasses set the method and path afterwards. Both server error bodies and
 * MemberInformationExceptions raised while parsing a successful response are rewrapped as
 * MemberInformationException carrying this request, the raw network response and the original
 * exception as cause.
 */
package api.memberinformation;

import android.util.Log;

import common.api.ApiRequest;
import api.util.ErrorCodes;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

/**
 * Base class for all Member Information requests.
 *
 * @param <T> the result datatype
 */
public abstract class MemberInformationRequest<T> extends BaseRequest<T> implements ApiRequest {
    /**
     * Constructor.
     *
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public MemberInformationRequest(MemberInformationConfig config, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(listener, errorListener);

        // Only the domain comes from the config; the endpoint path is appended by each subclass
        // through setUrlPath.
        setDomain(config.domain);

        String accessToken = config.accessToken;
        // The header is set only when a token is present.
        if (accessToken != null) {
            setHeader("Authorization", "OAuth2 " + accessToken);
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        // parse the error message from the server
        NetworkResponse response = error.networkResponse;
        // Only a response with a body can hold a service error; otherwise the original Volley
        // error is returned unchanged.
        if (response != null && response.data != null) {
            try {
                String jsonString = new String(response.data, getResponseCharset(response).name());
                JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
                // This throws MemberInformationException when the body reports a service error and
                // returns normally otherwise.
                ErrorCodes.checkMemberInformation(root);
            } catch (MemberInformationException mie) {
                return new MemberInformationException(mie.errorCode, mie.errorMessage,
                        this, error.networkResponse, mie);
            } catch (Exception e) {
                // Bodies that cannot be decoded or are not a JSON object are only logged, and the
                // original error falls through to the return below.
                Log.w(this.getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }
        return error;
    }

    @Override
    public T parseResponse(NetworkResponse response) throws Exception {
        try {
            // A MemberInformationException from the inherited parsing is rethrown with this
            // request and the raw response attached, so both error paths yield the same shape.
            return super.parseResponse(response);
        } catch (MemberInformationException mie) {
            throw new MemberInformationException(mie.errorCode, mie.errorMessage, this, response, mie);
        }
    }
}
