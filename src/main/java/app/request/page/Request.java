/*
 * Request body for a page, serialized by Moshi under the JSON names pid and rat. lombok.Value
 * generates a constructor for both fields plus equals and hashCode, and lombok.NonNull makes that
 * constructor throw on a null pageId.
 */
package app.request.page;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.TrackingParams;

import com.squareup.moshi.Json;

@lombok.Value
public class Request {

    @Required
    @Json(name = "pid")
    @lombok.NonNull
    public String pageId;

    @Json(name = "rat")
    public TrackingParams trackingParams;
}
