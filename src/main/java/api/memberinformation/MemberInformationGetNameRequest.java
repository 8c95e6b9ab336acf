/*
 * Builds a GET request for the Member Information GetName endpoint and turns the reply into a
 * GetNameResult: the body is parsed as a JSON object, checked for service errors, and then mapped
 * by Gson using the AutoParcel adapter factory.
 */
package api.memberinformation;

import common.api.ApiRequest;
import api.util.ErrorCodes;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

public final class MemberInformationGetNameRequest
        extends MemberInformationRequest<GetNameResult> implements ApiRequest {

    /**
     * Constructor.
     *
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public MemberInformationGetNameRequest(MemberInformationConfig config,
            Response.Listener<GetNameResult> listener,
            Response.ErrorListener errorListener) {
        // The superclass has already set the domain and any Authorization header, so only the
        // method and path are set here.
        super(config, listener, errorListener);
        setMethod(Request.Method.GET);
        setUrlPath("engine/api/MemberInformation/GetName/20110901");
    }

    @Override
    public GetNameResult parseResponse(String response) throws Exception {
        JsonObject root = new JsonParser().parse(response).getAsJsonObject();
        // Runs before Gson mapping, so an error reply throws MemberInformationException here; if
        // that propagates through the inherited parseResponse, MemberInformationRequest rewraps it
        // with the request and response attached.
        ErrorCodes.checkMemberInformation(root);

        Gson parser = new GsonBuilder().registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory()).create();
        return parser.fromJson(root, GetNameResult.class);
    }
}
