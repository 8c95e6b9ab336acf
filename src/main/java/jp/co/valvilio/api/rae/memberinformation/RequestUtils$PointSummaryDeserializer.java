/*
 * Deserializes a PointSummary with its own Gson, which has this package's ZonedDateTime, LocalDate
 * ('yyyy-MM-dd') and point-term deserializers. It then makes sure limitedTimePointDetails is never
 * null.
 */
package jp.co.valvilio.api.rae.memberinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointDetails;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;
import jp.co.valvilio.api.rae.memberinformation.model.PointSummary;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public class RequestUtils$PointSummaryDeserializer implements JsonDeserializer<PointSummary> {
    @Override
    public PointSummary deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A new Gson is built on every call. Because it has no adapter for PointSummary from this
        // class, fromJson below does not call back into this method.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        builder.registerTypeAdapter(ZonedDateTime.class, new RequestUtils$ZonedDateTimeDeserializer());
        builder.registerTypeAdapter(LocalDate.class, new RequestUtils$LocalDateDeserializer("yyyy-MM-dd"));
        builder.registerTypeAdapter(LimitedTimePointExpiration.class, new RequestUtils$TermPointDetailsWithInAMonthDeserializer());
        builder.registerTypeAdapter(LimitedTimePointDetails.class, new RequestUtils$TermPointDetailsDeserializer());
        PointSummary pointSummary = (PointSummary) builder.create().fromJson(json, PointSummary.getImplementationType());
        // When the key is absent the term deserializer never runs and the field stays null. In
        // that case it is replaced through edit() with an empty list and 0 points valid for over a
        // month.
        return pointSummary.getLimitedTimePointDetails() == null ? pointSummary.edit().limitedTimePointDetails(LimitedTimePointDetails.builder().pointsExpireWithinAMonth(new ArrayList()).pointsValidForOverAMonth(0).build()).build() : pointSummary;
    }
}
