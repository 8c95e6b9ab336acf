package app.request.page;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.TrackingParams;

import q0.i.a.o;

@lombok.Value
public class Request {

    @Required
    @o(name = "pid")
    @lombok.NonNull
    public String pageId;

    @o(name = "rat")
    public TrackingParams trackingParams;
}
