/*
 * Unwraps a response whose data member is an array and turns its first object into a PointSummary
 * through the context, so whatever adapter the calling Gson has for PointSummary does the work.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.co.valvilio.api.rae.memberinformation.model.GetPointSummaryResult;
import jp.co.valvilio.api.rae.memberinformation.model.PointSummary;

public class RequestUtils$GetPointSummaryResultDeserializer implements JsonDeserializer<GetPointSummaryResult> {
    @Override
    public GetPointSummaryResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Only the entry at index 0 under "data" becomes the PointSummary.
        return GetPointSummaryResult.builder().pointSummary((PointSummary) context.deserialize(json.getAsJsonObject().get("data").getAsJsonArray().get(0).getAsJsonObject(), PointSummary.class)).build();
    }
}
