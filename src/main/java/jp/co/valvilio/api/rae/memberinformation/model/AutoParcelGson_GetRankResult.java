/*
 * Holds an immutable snapshot of rank status: the current, next-month and higher ranks, point and
 * purchase gauges, threshold pairs for reaching the next or higher rank and for keeping the
 * current one, a card flag and a month count. Gson fills the fields from snake_case JSON keys, and
 * Android can pass the snapshot in a Parcel. writeToParcel and the private Parcel constructor must
 * list the thirteen values in the same order. equals and hashCode cover all thirteen, so a Parcel
 * round trip yields an equal object. The three rank fields cannot be null when they are read from
 * a Parcel.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetRankResult extends GetRankResult {

    /**
     * The JSON keys are snake_case, so each Java field name differs from its key. Change the
     * string only when the wire format itself changes.
     */
    @SerializedName("rank_id")
    public final RankType currentRank;
    @SerializedName("next_month_rank_id")
    public final RankType nextMonthRank;
    @SerializedName("higher_rank_id")
    public final RankType higherRank;
    /**
     * Keys prefixed p_ bind to the point fields, and keys prefixed c_ bind to the purchase fields.
     */
    @SerializedName("p_gauge")
    public final int gaugePoints;
    @SerializedName("c_gauge")
    public final int gaugePurchases;
    /**
     * Three threshold pairs follow, for the next rank, the higher rank and keeping the current
     * rank. Each pair holds one points value and one purchases value.
     */
    @SerializedName("p_next_threshold")
    public final int thresholdPointsForNextRank;
    @SerializedName("c_next_threshold")
    public final int thresholdPurchasesForNextRank;
    @SerializedName("p_higher_threshold")
    public final int thresholdPointsForHigherRank;
    @SerializedName("c_higher_threshold")
    public final int thresholdPurchasesForHigherRank;
    @SerializedName("p_retain_threshold")
    public final int thresholdPointsForCurrentRank;
    @SerializedName("c_retain_threshold")
    public final int thresholdPurchasesForCurrentRank;
    /**
     * card_status binds to a primitive boolean, which hashCode folds in as 1231 or 1237.
     */
    @SerializedName("card_status")
    public final boolean hasRakutenCard;
    @SerializedName("keep_months")
    public final int monthsInCurrentRank;

    @Override
    public RankType getCurrentRank() {
        return currentRank;
    }

    @Override
    public RankType getNextMonthRank() {
        return nextMonthRank;
    }

    @Override
    public RankType getHigherRank() {
        return higherRank;
    }

    @Override
    public int getGaugePoints() {
        return gaugePoints;
    }

    @Override
    public int getGaugePurchases() {
        return gaugePurchases;
    }

    @Override
    public int getThresholdPointsForNextRank() {
        return thresholdPointsForNextRank;
    }

    @Override
    public int getThresholdPurchasesForNextRank() {
        return thresholdPurchasesForNextRank;
    }

    @Override
    public int getThresholdPointsForHigherRank() {
        return thresholdPointsForHigherRank;
    }

    @Override
    public int getThresholdPurchasesForHigherRank() {
        return thresholdPurchasesForHigherRank;
    }

    @Override
    public int getThresholdPointsForCurrentRank() {
        return thresholdPointsForCurrentRank;
    }

    @Override
    public int getThresholdPurchasesForCurrentRank() {
        return thresholdPurchasesForCurrentRank;
    }

    @Override
    public boolean isRakutenCard() {
        return hasRakutenCard;
    }

    @Override
    public int getMonthsInCurrentRank() {
        return monthsInCurrentRank;
    }

    /**
     * Lists all thirteen fields under their Java names, not their JSON keys.
     */
    @Override
    public String toString() {
        return "GetRankResult{"
                + "currentRank=" + currentRank + ", "
                + "nextMonthRank=" + nextMonthRank + ", "
                + "higherRank=" + higherRank + ", "
                + "gaugePoints=" + gaugePoints + ", "
                + "gaugePurchases=" + gaugePurchases + ", "
                + "thresholdPointsForNextRank=" + thresholdPointsForNextRank + ", "
                + "thresholdPurchasesForNextRank=" + thresholdPurchasesForNextRank + ", "
                + "thresholdPointsForHigherRank=" + thresholdPointsForHigherRank + ", "
                + "thresholdPurchasesForHigherRank=" + thresholdPurchasesForHigherRank + ", "
                + "thresholdPointsForCurrentRank=" + thresholdPointsForCurrentRank + ", "
                + "thresholdPurchasesForCurrentRank=" + thresholdPurchasesForCurrentRank + ", "
                + "hasRakutenCard=" + hasRakutenCard + ", "
                + "monthsInCurrentRank=" + monthsInCurrentRank
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetRankResult) {
            GetRankResult that = (GetRankResult) o;
            // The three ranks are compared with equals on this object's fields, which throws
            // NullPointerException if any of them is null. The ten primitive values are compared
            // with ==, and the && chain stops at the first mismatch.
            return (this.currentRank.equals(that.getCurrentRank()))
                    && (this.nextMonthRank.equals(that.getNextMonthRank()))
                    && (this.higherRank.equals(that.getHigherRank()))
                    && (this.gaugePoints == that.getGaugePoints())
                    && (this.gaugePurchases == that.getGaugePurchases())
                    && (this.thresholdPointsForNextRank == that.getThresholdPointsForNextRank())
                    && (this.thresholdPurchasesForNextRank == that.getThresholdPurchasesForNextRank())
                    && (this.thresholdPointsForHigherRank == that.getThresholdPointsForHigherRank())
                    && (this.thresholdPurchasesForHigherRank == that.getThresholdPurchasesForHigherRank())
                    && (this.thresholdPointsForCurrentRank == that.getThresholdPointsForCurrentRank())
                    && (this.thresholdPurchasesForCurrentRank == that.getThresholdPurchasesForCurrentRank())
                    && (this.hasRakutenCard == that.isRakutenCard())
                    && (this.monthsInCurrentRank == that.getMonthsInCurrentRank());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are folded in the same order that equals checks them, using h = (h * 1000003)
        // ^ value with h starting at 1. For example, after the first step h = 1000003 ^
        // currentRank.hashCode(). The boolean contributes 1231 for true and 1237 for false,
        // matching Boolean.hashCode, and overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.currentRank.hashCode();
        h *= 1000003;
        h ^= this.nextMonthRank.hashCode();
        h *= 1000003;
        h ^= this.higherRank.hashCode();
        h *= 1000003;
        h ^= this.gaugePoints;
        h *= 1000003;
        h ^= this.gaugePurchases;
        h *= 1000003;
        h ^= this.thresholdPointsForNextRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForNextRank;
        h *= 1000003;
        h ^= this.thresholdPointsForHigherRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForHigherRank;
        h *= 1000003;
        h ^= this.thresholdPointsForCurrentRank;
        h *= 1000003;
        h ^= this.thresholdPurchasesForCurrentRank;
        h *= 1000003;
        h ^= this.hasRakutenCard ? 1231 : 1237;
        h *= 1000003;
        h ^= this.monthsInCurrentRank;
        return h;
    }
    /**
     * This loader is passed to every readValue so that RankType values stored in the Parcel can be
     * resolved.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetRankResult.class.getClassLoader();

    private AutoParcelGson_GetRankResult(Parcel in) {
        // All thirteen values are read first, in exactly writeToParcel's order. Inserting or
        // reordering a value on only one side shifts every later value into the wrong field and
        // usually breaks the casts.
        RankType currentRank = (RankType) in.readValue(classLoader);
        RankType nextMonthRank = (RankType) in.readValue(classLoader);
        RankType higherRank = (RankType) in.readValue(classLoader);
        // Unboxing the Integer cast throws NullPointerException if a null was stored, although
        // writeToParcel always writes boxed, non-null primitives.
        int gaugePoints = (Integer) in.readValue(classLoader);
        int gaugePurchases = (Integer) in.readValue(classLoader);
        int thresholdPointsForNextRank = (Integer) in.readValue(classLoader);
        int thresholdPurchasesForNextRank = (Integer) in.readValue(classLoader);
        int thresholdPointsForHigherRank = (Integer) in.readValue(classLoader);
        int thresholdPurchasesForHigherRank = (Integer) in.readValue(classLoader);
        int thresholdPointsForCurrentRank = (Integer) in.readValue(classLoader);
        int thresholdPurchasesForCurrentRank = (Integer) in.readValue(classLoader);
        boolean hasRakutenCard = (Boolean) in.readValue(classLoader);
        int monthsInCurrentRank = (Integer) in.readValue(classLoader);
        // The null checks run after all the reads and in field order, so the message names the
        // first rank that is null.
        if (currentRank == null) {
            throw new NullPointerException("Null currentRank");
        }
        this.currentRank = currentRank;
        if (nextMonthRank == null) {
            throw new NullPointerException("Null nextMonthRank");
        }
        this.nextMonthRank = nextMonthRank;
        if (higherRank == null) {
            throw new NullPointerException("Null higherRank");
        }
        this.higherRank = higherRank;
        this.gaugePoints = gaugePoints;
        this.gaugePurchases = gaugePurchases;
        this.thresholdPointsForNextRank = thresholdPointsForNextRank;
        this.thresholdPurchasesForNextRank = thresholdPurchasesForNextRank;
        this.thresholdPointsForHigherRank = thresholdPointsForHigherRank;
        this.thresholdPurchasesForHigherRank = thresholdPurchasesForHigherRank;
        this.thresholdPointsForCurrentRank = thresholdPointsForCurrentRank;
        this.thresholdPurchasesForCurrentRank = thresholdPurchasesForCurrentRank;
        this.hasRakutenCard = hasRakutenCard;
        this.monthsInCurrentRank = monthsInCurrentRank;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ranks go first, then the gauges, thresholds, card flag and month count in
        // declaration order. The primitives are boxed so that readValue can restore their types,
        // and the constructor mirrors this sequence.
        dest.writeValue(this.currentRank);
        dest.writeValue(this.nextMonthRank);
        dest.writeValue(this.higherRank);
        dest.writeValue(Integer.valueOf(this.gaugePoints));
        dest.writeValue(Integer.valueOf(this.gaugePurchases));
        dest.writeValue(Integer.valueOf(this.thresholdPointsForNextRank));
        dest.writeValue(Integer.valueOf(this.thresholdPurchasesForNextRank));
        dest.writeValue(Integer.valueOf(this.thresholdPointsForHigherRank));
        dest.writeValue(Integer.valueOf(this.thresholdPurchasesForHigherRank));
        dest.writeValue(Integer.valueOf(this.thresholdPointsForCurrentRank));
        dest.writeValue(Integer.valueOf(this.thresholdPurchasesForCurrentRank));
        dest.writeValue(Boolean.valueOf(this.hasRakutenCard));
        dest.writeValue(Integer.valueOf(this.monthsInCurrentRank));
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel data holds no file descriptors.
        return 0;
    }

    /**
     * Android locates this field by name to rebuild instances, and newArray supplies typed arrays
     * for Parcel array reads.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetRankResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetRankResult>() {
        @Override
        public AutoParcelGson_GetRankResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetRankResult(in);
        }

        @Override
        public AutoParcelGson_GetRankResult[] newArray(int size) {
            return new AutoParcelGson_GetRankResult[size];
        }
    };

    public static final class Builder extends GetRankResult.AbstractBuilder {

        public Builder() {
            new BitSet();
        }

    }

}
