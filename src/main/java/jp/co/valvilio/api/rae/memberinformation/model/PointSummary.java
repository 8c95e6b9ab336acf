package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.lang.reflect.Type;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.ZonedDateTime;

/**
 * Point summary of a member, the entry of the GetPointSummary API result.
 */
@AutoParcelGson
public abstract class PointSummary implements Parcelable {
    /**
     * The class Gson fills when reading a summary.
     */
    public static Type getImplementationType() {
        return AutoParcelGson_PointSummary.class;
    }

    public abstract String getAccountNumber();

    public abstract int getTotalPoints();

    public abstract int getRakutenSuperPoints();

    public abstract int getFixedPoints();

    public abstract int getPendingPoints();

    public abstract int getLimitedTimePoints();

    public abstract LimitedTimePointDetails getLimitedTimePointDetails();

    public abstract int getRakutenCash();

    public abstract int getUseablePoints();

    public abstract ZonedDateTime getResponseDateTime();

    /**
     * A builder preset with this summary's values.
     */
    public Builder edit() {
        return new AutoParcelGson_PointSummary.Builder(this);
    }

    public abstract static class Builder {
        public abstract Builder limitedTimePointDetails(LimitedTimePointDetails limitedTimePointDetails);

        public abstract PointSummary build();
    }
}
