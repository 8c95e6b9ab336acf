/*
 * Deserializes the first element of the data array, through the context, into GetRankResult's
 * implementation type, ignoring any further elements.
 */
package jp.co.valvilio.api.rae.memberinformation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.co.valvilio.api.rae.memberinformation.model.GetRankResult;

public class RequestUtils$GetRankDeserializer implements JsonDeserializer<GetRankResult> {
    @Override
    public GetRankResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // An empty data array throws IndexOutOfBoundsException, and a data member that is not an
        // array fails in getAsJsonArray.
        return (GetRankResult) context.deserialize(json.getAsJsonObject().getAsJsonArray("data").get(0), GetRankResult.getImplementationType());
    }
}
