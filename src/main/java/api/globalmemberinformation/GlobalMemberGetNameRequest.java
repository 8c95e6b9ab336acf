/*
 * Builds a GET request for the Global Member GetName endpoint and turns the reply into a
 * GetNameResult: the body is parsed as a JSON object, checked for service errors first, and only
 * then mapped by Gson.
 */
package api.globalmemberinformation;

import common.api.ApiRequest;
import api.util.ErrorCodes;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult;

public class GlobalMemberGetNameRequest extends GlobalMemberRequest<GetNameResult> implements ApiRequest {

	public GlobalMemberGetNameRequest(GlobalMemberConfig config, Response.Listener<GetNameResult> listener, Response.ErrorListener errorListener) {
		super(config, listener, errorListener);
		setMethod(Request.Method.GET);
		setUrlPath("engine/api/GlobalMemberInformation/GetName/20140819");
	}

	@Override
	public GetNameResult parseResponse(String response) throws Exception {
		JsonObject root = new JsonParser().parse(response).getAsJsonObject();
		ErrorCodes.checkGlobalMember(root);

		// The AutoParcel type adapter factory is registered so Gson can construct GetNameResult
		// instances; a fresh Gson instance is built on every parse.
		Gson parser = new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory()).create();
		return parser.fromJson(root, GetNameResult.class);
	}
}
