/*
 * Shared setup and error translation for Global Member requests. The constructor points the
 * request at the configured domain and sets or clears the OAuth2 Authorization header from the
 * config's token. Server error bodies and GlobalMemberExceptions thrown while parsing a successful
 * response are both rewrapped as GlobalMemberException carrying this request, the raw network
 * response and the original exception as cause.
 */
package api.globalmemberinformation;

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
 * Base class for all Global Member Information requests.
 *
 * @param <T>
 *            the result datatype
 */
public abstract class GlobalMemberRequest<T> extends BaseRequest<T> implements ApiRequest {
	/**
	 * @param listener
	 *            Listener to receive the response
	 * @param errorListener
	 *            Error listener
	 */
	public GlobalMemberRequest(GlobalMemberConfig config, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(listener, errorListener);

		setDomain(config.domain);

		String accessToken = config.accessToken;
		// When there is no token, any Authorization header is removed rather than left as it was,
		// so the header always matches the config.
		if (accessToken != null)
			setHeader("Authorization", "OAuth2 " + accessToken);
		else
			removeHeader("Authorization");
	}

	@Override
	public VolleyError parseNetworkError(VolleyError error) {
		// parse the error message from the server
		NetworkResponse response = error.networkResponse;
		if (response != null && response.data != null) {
			try {
				String jsonString = new String(response.data, getResponseCharset(response).name());
				JsonObject root = new JsonParser().parse(jsonString).getAsJsonObject();
				// This throws GlobalMemberException when the body reports a service error; if it
				// returns normally, the original Volley error is returned below.
				ErrorCodes.checkGlobalMember(root);
			} catch (GlobalMemberException gme) {
				return new GlobalMemberException(gme.errorCode, gme.errorMessage, this, error.networkResponse, gme);
			} catch (Exception e) {
				// Error bodies that cannot be decoded or are not a JSON object are only logged,
				// and the original error is returned.
				Log.w(this.getClass().getSimpleName(), "Error while parsing error: " + e.toString());
			}
		}
		return error;
	}

	@Override
	public T parseResponse(NetworkResponse response) throws Exception {
		try {
			return super.parseResponse(response);
		} catch (GlobalMemberException gme) {
			throw new GlobalMemberException(gme.errorCode, gme.errorMessage, this, response, gme);
		}
	}
}
