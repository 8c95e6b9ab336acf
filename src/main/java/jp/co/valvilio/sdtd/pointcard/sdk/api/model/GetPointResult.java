package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import auto.parcelgson.AutoParcelGson;

/**
 * Point information for a user.
 */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable {

    /**
     * Source-only marker for rank ints; nothing checks at run time that a value lies in RANK_NONE
     * to RANK_DIAMOND.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RankType {}
    public static final int RANK_NONE = 0;
    public static final int RANK_REGULAR = 1;
    public static final int RANK_SILVER = 2;
    public static final int RANK_GOLD = 3;
    public static final int RANK_PLATINUM = 4;
    public static final int RANK_DIAMOND = 5;

    /**
     * Get the rank for the user
     */
    @RankType
    public abstract int getRank();

    /**
     * Get the cash balance for the user
     */
    public abstract int getRakutenCash();

    /**
     * Get the future points for the user
     */
    public abstract int getFuturePoints();

    /**
     * Pending (processing) points for the user
     */
    @Deprecated
    public abstract int getPendingPoints();

    /**
     * Get the fixed points for the user
     */
    public abstract int getFixedPoints();

    /**
     * Get the limited time points for the user
     */
    public abstract int getLimitedTimePoints();

    /**
     * {@code fixedPoints} + {@code limitedTimePoints} + {@code rakutenCash}
     */
    @Deprecated
    public int getUseablePoints() {
        // Same sum as getTotalPoints; keep the two in step if either changes.
        return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    /**
     * {@code fixedPoints} + {@code limitedTimePoints} + {@code rakutenCash}
     */
    public int getTotalPoints() {
       // Future and pending points are left out, e.g. fixed 100, limited 20, cash 5 give 125; the
       // int sum can overflow for very large balances.
       return getFixedPoints() + getLimitedTimePoints() + getRakutenCash();
    }

    /**
     * Only builder() presets pendingPoints; edit() starts from the instance's own values instead.
     */
    public static Builder builder() {
        return new AutoParcelGson_GetPointResult.Builder()
                // Assign a default value to the deprecated pendingPoints.
                .pendingPoints(0);
    }

    /**
     * Create a builder pre-populated with this instance's properties
     */
    public Builder edit() {
        return new AutoParcelGson_GetPointResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder rank(@RankType int rank);
        public abstract Builder rakutenCash(int rakutenCash);
        public abstract Builder futurePoints(int futurePoints);
        @Deprecated
        public abstract Builder pendingPoints(int pendingPoints);
        public abstract Builder fixedPoints(int fixedPoints);
        public abstract Builder limitedTimePoints(int limitedTimePoints);
        public abstract GetPointResult build();
    }
}
