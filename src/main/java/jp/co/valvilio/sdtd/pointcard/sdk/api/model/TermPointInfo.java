package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * One amount of limited-time points and its end string; both must be set before build, and termEnd
 * must not be null.
 */
@AutoParcelGson
public abstract class TermPointInfo implements Parcelable {

    /**
     * Get the amount of points associated with limited period condition
     */
    public abstract int getTermPoint();

    /**
     * Get the expiration date for the limited time points
     */
    public abstract String getTermEnd();

    public static Builder builder() {
        return new AutoParcelGson_TermPointInfo.Builder();
    }

    /**
     * Create a builder pre-populated with this instance's properties
     */
    public Builder edit() {
        // Both values are copied, so calling build on an unchanged builder succeeds.
        return new AutoParcelGson_TermPointInfo.Builder(this);
    }

    public static abstract class Builder {

        public abstract Builder termPoint(int termPoint);
        public abstract Builder termEnd(String termEnd);
        public abstract TermPointInfo build();
    }
}
