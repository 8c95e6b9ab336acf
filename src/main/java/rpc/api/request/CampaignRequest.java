/*
 * Fetches campaign data from a URL and method given by the caller. It maps the body straight into
 * RPCServiceCampaignResponse with a default Gson, using no adapter factory and no error check.
 */
package rpc.api.request;

import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

/**
 * The request object to get campaign response.
 */
public class CampaignRequest extends BaseRequest {


    public CampaignRequest(int method, String url, Response.Listener<RPCServiceCampaignResponse> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        this.setUrl(url);
        this.setMethod(method);
    }

    @Override
    public RPCServiceCampaignResponse parseResponse(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, RPCServiceCampaignResponse.class);
    }
}
