package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * Limited-time points: a total plus per-term entries, each holding an amount and an end string.
 */
@AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {

    /**
     * Get the total number of limited time points
     */
    public abstract int getTermPointTotal();

    /**
     * Get the limited time point info list
     */
    public abstract List<TermPointInfo> getTermPointInfo();

    /**
     * True if the list of limited time point info has been truncated
     */
    public abstract boolean getTruncated();

    public static Builder builder() {
        return new AutoParcelGson_GetLimitedTimePointResult.Builder();
    }

    /**
     * Create a builder pre-populated with this instance's properties
     */
    public Builder edit() {
        return new AutoParcelGson_GetLimitedTimePointResult.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder termPointTotal(int total);
        /**
         * When truncated is true the list is partial, so summing its points need not give the
         * total.
         */
        public abstract Builder termPointInfo(List<TermPointInfo> termPointInfo);
        public abstract Builder truncated(boolean truncated);
        public abstract GetLimitedTimePointResult build();
    }
}
