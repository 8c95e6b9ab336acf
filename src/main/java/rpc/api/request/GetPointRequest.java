/*
 * GET request for point data on a fixed, versioned path, sent to the configured domain with the
 * Authorization header from BaseApiRequest. The body is parsed as a JSON object, checked for an
 * API error, then mapped into GetPointResult.
 */
package rpc.api.request;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

public class GetPointRequest extends BaseApiRequest {

    public GetPointRequest(ApiConfig config, Response.Listener<GetPointResult> callback, Response.ErrorListener errorListener) {
        super(config, callback, errorListener);
        this.setMethod(Method.GET);
        this.setUrlPath("engine/api/MemberInformation/GetPoint/20160519");
    }

    @Override
    public GetPointResult parseResponse(String response) throws Exception {
        JsonElement elem = new JsonParser().parse(response);
        JsonObject obj = elem.getAsJsonObject();
        // A body holding "error" throws ApiException here, before any mapping.
        ApiException.checkError(obj);


        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        return gsonb.create().fromJson(obj, GetPointResult.class);
    }
}
