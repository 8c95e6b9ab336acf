/*
 * GET request for limited-time point data on a fixed, versioned path. BaseApiRequest supplies the
 * configured domain and the Authorization header. The body is parsed into
 * GetLimitedTimePointResult using the AutoParcel adapter factory.
 */
package rpc.api.request;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;

import common.api.ApiRequest;
import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

/**
 * The API request to get limited time point.
 */
public class GetLimitedTimePointRequest extends BaseApiRequest implements ApiRequest {
    public GetLimitedTimePointRequest(ApiConfig config, Response.Listener<GetLimitedTimePointResult> callback, Response.ErrorListener errorListener) {
        super(config, callback, errorListener);
        this.setMethod(Method.GET);
        this.setUrlPath("engine/api/MemberInformation/GetLimitedTimePoint/20170516");
    }

    @Override
    public GetLimitedTimePointResult parseResponse(String response) throws Exception {
        // The body must be a JSON object. Because checkError is skipped, an "error" body in a
        // successful response is mapped into the result instead of raising ApiException.
        JsonElement elem = new JsonParser().parse(response);
        JsonObject obj = elem.getAsJsonObject();
        // do not check error here
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        return gsonb.create().fromJson(obj, GetLimitedTimePointResult.class);
    }
}
