/*
 * Abstract Parcelable view of limited-time point details: the expirations due within a month and
 * the count valid for longer. builder() hands out the AutoParcelGson_LimitedTimePointDetails
 * builder, whose build() rejects a missing list with NullPointerException.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class LimitedTimePointDetails implements Parcelable {
    public abstract List<LimitedTimePointExpiration> getPointsExpireWithinAMonth();

    public abstract int getPointsValidForOverAMonth();

    public static Builder builder() {
        return new AutoParcelGson_LimitedTimePointDetails.Builder();
    }

    public abstract static class Builder {
        public abstract Builder pointsExpireWithinAMonth(List<LimitedTimePointExpiration> pointsExpireWithinAMonth);

        public abstract Builder pointsValidForOverAMonth(int pointsValidForOverAMonth);

        public abstract LimitedTimePointDetails build();
    }
}
