/*
 * Builds a LimitedTimePointExpiration from an object whose record array holds term_end in its
 * first element and points in its second.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;

import org.threeten.bp.LocalDate;

public class RequestUtils$TermPointDetailsWithInAMonthDeserializer implements JsonDeserializer<LimitedTimePointExpiration> {
    @Override
    public LimitedTimePointExpiration deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonArray record = json.getAsJsonObject().get("record").getAsJsonArray();
        // term_end goes through the context as a LocalDate, so inside PointSummaryDeserializer's
        // Gson it uses the 'yyyy-MM-dd' deserializer and comes back null for text that does not
        // parse.
        return LimitedTimePointExpiration.builder().expirationDate((LocalDate) context.deserialize(record.get(0).getAsJsonObject().get("term_end"), LocalDate.class)).points(record.get(1).getAsJsonObject().get("points").getAsInt()).build();
    }
}
