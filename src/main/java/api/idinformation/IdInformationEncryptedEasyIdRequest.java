/*
 * Builds a GET request to the Id Information GetEncryptedEasyId endpoint and maps its JSON reply
 * to GetEncryptedEasyIdResult, after the Id Information error check has had the chance to throw
 * for an error body.
 */
package api.idinformation;

import common.api.ApiRequest;
import api.util.ErrorCodes;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

public final class IdInformationEncryptedEasyIdRequest extends IdInformationRequest<GetEncryptedEasyIdResult> implements ApiRequest {

	public IdInformationEncryptedEasyIdRequest(IdInformationConfig config, Response.Listener<GetEncryptedEasyIdResult> listener, Response.ErrorListener errorListener) {
		super(config, listener, errorListener);
		setMethod(Request.Method.GET);
		setUrlPath("engine/api/IdInformation/GetEncryptedEasyId/20140617");
	}

	@Override
	public GetEncryptedEasyIdResult parseResponse(String response) throws Exception {
		JsonObject root = new JsonParser().parse(response).getAsJsonObject();
		// This check runs before Gson mapping so that an error reply is reported as an
		// IdInformationException instead of being mapped into a result object.
		ErrorCodes.checkIdInformation(root);

		Gson parser = new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory()).create();
		return parser.fromJson(root, GetEncryptedEasyIdResult.class);
	}
}
