/*
 * Builds a POST request that sends the configured mall ID in a JSON body, and accepts a reply only
 * if it passes the Global Member error check and its "result" field is true; the listener then
 * receives null because success carries no value.
 */
package api.globalmemberinformation;

import common.api.ApiRequest;
import api.util.ErrorCodes;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GlobalMemberCreateRegsystemRequest extends GlobalMemberRequest<Void> implements ApiRequest {

	public GlobalMemberCreateRegsystemRequest(GlobalMemberConfig config, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
		super(config, listener, errorListener);

		setMethod(Request.Method.POST);
		setUrlPath("engine/api/GlobalMemberInformation/CreateRegsystem");
		setHeader("Content-Type", "application/json");
		setBodyParam("mallId", config.mallId);
	}

	@Override
	public Void parseResponse(String response) throws Exception {
		JsonObject root = new JsonParser().parse(response).getAsJsonObject();
		ErrorCodes.checkGlobalMember(root);

		// A reply with no error fields but a false result still fails, as a GlobalMemberException
		// with an empty error code and the message "Result is false.".
		if (!root.get("result").getAsBoolean())
			throw new GlobalMemberException("", "Result is false.");

		return null;
	}
}
