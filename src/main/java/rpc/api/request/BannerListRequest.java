/*
 * Fetches the banner list from a URL and method given by the caller, then parses the body into
 * BannerListResponse using Gson with the AutoParcel adapter factory. This class sets no domain or
 * Authorization header and never calls checkError on the body.
 */
package rpc.api.request;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;
import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;

/**
 * The request object to get banner list.
 */
public class BannerListRequest extends BaseRequest {


    public BannerListRequest(int method, String url, Response.Listener<BannerListResponse> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        this.setUrl(url);
        this.setMethod(method);
    }

    @Override
    public BannerListResponse parseResponse(String response) throws Exception {
        JsonElement je = new JsonParser().parse(response);
        // Throws when the body is not a JSON object, which fails the parse.
        JsonObject jo = je.getAsJsonObject();

        GsonBuilder gsonb = new GsonBuilder();
        // Attach a custom TypeAdapterFactory
        gsonb.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        return gsonb.create().fromJson(jo, BannerListResponse.class);
    }
}
