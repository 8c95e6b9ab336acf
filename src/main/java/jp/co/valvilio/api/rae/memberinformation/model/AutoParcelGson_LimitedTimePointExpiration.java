/*
 * Value class for one batch of limited-time points and the date they expire, with public mutable
 * fields that Gson fills from the term_end and points keys. There are no null checks, so
 * expirationDate may be null, and equals, hashCode and toString all handle that case. The Builder
 * stages values in a scratch instance and copies them into a fresh one on build.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

public final class AutoParcelGson_LimitedTimePointExpiration extends LimitedTimePointExpiration {
    @SerializedName("term_end")
    public LocalDate expirationDate;
    @SerializedName("points")
    public int points;

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LimitedTimePointExpiration) {
            LimitedTimePointExpiration that = (LimitedTimePointExpiration) obj;
            // A null date matches only another null date; otherwise LocalDate.equals compares the
            // two calendar dates.
            return (this.expirationDate == null
                    ? that.getExpirationDate() == null
                    : this.expirationDate.equals(that.getExpirationDate()))
                    && (this.points == that.getPoints());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h = h * 1000003;
        // A null date contributes 0, so with a null date and 5 points h goes 1, 1000003, stays
        // 1000003 after the xor, then wraps on the next multiply before 5 is xored in.
        h ^= (expirationDate == null) ? 0 : expirationDate.hashCode();
        h = h * 1000003;
        h ^= points;
        return h;
    }

    @Override
    public String toString() {
        return "LimitedTimePointExpiration{"
                + "expirationDate=" + expirationDate
                + ", "
                + "points=" + points
                + "}";
    }

    @Override
    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int getPoints() {
        return points;
    }

    public static final class Builder extends LimitedTimePointExpiration.Builder {
        /**
         * Scratch holder for setter values; build() copies out of it into a new instance, so later
         * setter calls leave already built instances unchanged.
         */
        private final AutoParcelGson_LimitedTimePointExpiration value = new AutoParcelGson_LimitedTimePointExpiration();

        public Builder() {
            new BitSet();
        }

        @Override
        public LimitedTimePointExpiration.Builder expirationDate(LocalDate expirationDate) {
            value.expirationDate = expirationDate;
            return this;
        }

        @Override
        public LimitedTimePointExpiration.Builder points(int points) {
            value.points = points;
            return this;
        }

        @Override
        public LimitedTimePointExpiration build() {
            AutoParcelGson_LimitedTimePointExpiration result = new AutoParcelGson_LimitedTimePointExpiration();
            result.expirationDate = value.expirationDate;
            result.points = value.points;
            return result;
        }
    }

}
