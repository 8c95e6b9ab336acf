/*
 * Abstract expiration entry pairing a date with a point count; builder() returns the
 * AutoParcelGson_LimitedTimePointExpiration builder, which copies staged values into a new
 * instance on build().
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

@AutoParcelGson
public abstract class LimitedTimePointExpiration {
    public abstract LocalDate getExpirationDate();

    public abstract int getPoints();

    public static Builder builder() {
        return new AutoParcelGson_LimitedTimePointExpiration.Builder();
    }

    public abstract static class Builder {
        public abstract Builder expirationDate(LocalDate expirationDate);

        public abstract Builder points(int points);

        public abstract LimitedTimePointExpiration build();
    }
}
