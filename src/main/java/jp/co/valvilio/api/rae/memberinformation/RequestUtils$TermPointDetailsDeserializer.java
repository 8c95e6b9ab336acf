/*
 * Reads limited-time point details from a two-element array, where the first element holds
 * within_a_month entries and the second holds for_over_a_month. Any value that is not an array
 * yields an empty list and 0.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointDetails;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;

public class RequestUtils$TermPointDetailsDeserializer implements JsonDeserializer<LimitedTimePointDetails> {
    @Override
    public LimitedTimePointDetails deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ArrayList arrayList = new ArrayList();
        if (!(json instanceof JsonArray)) {
            return LimitedTimePointDetails.builder().pointsExpireWithinAMonth(arrayList).pointsValidForOverAMonth(0).build();
        }
        JsonArray array = json.getAsJsonArray();
        // If within_a_month is missing or not an array, the list stays empty but for_over_a_month
        // is still read. An empty outer array makes get(0) throw.
        if (array.get(0).getAsJsonObject().get("within_a_month") instanceof JsonArray) {
            JsonArray withinAMonth = array.get(0).getAsJsonObject().get("within_a_month").getAsJsonArray();
            for (int i = 0; i < withinAMonth.size(); i++) {
                // Each entry goes through the context, so inside PointSummaryDeserializer's Gson
                // it reaches the LimitedTimePointExpiration deserializer registered there.
                arrayList.add((LimitedTimePointExpiration) context.deserialize(withinAMonth.get(i).getAsJsonObject(), LimitedTimePointExpiration.class));
            }
        }
        // An array with fewer than two elements throws IndexOutOfBoundsException here.
        return LimitedTimePointDetails.builder().pointsExpireWithinAMonth(arrayList).pointsValidForOverAMonth(array.get(1).getAsJsonObject().get("for_over_a_month").getAsInt()).build();
    }
}
