/*
 * Immutable Parcelable implementation of LimitedTimePointDetails that holds a list of point
 * expirations due within a month and a count of points valid for longer. Instances arrive by three
 * routes. The CREATOR reads them back from a Parcel in the order writeToParcel wrote them. The
 * Builder passes its collected values to the checking constructor. The SerializedName annotations
 * give the JSON keys Gson uses for the two fields. On the parcel and builder routes a null list is
 * rejected with NullPointerException.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.List;

public final class AutoParcelGson_LimitedTimePointDetails extends LimitedTimePointDetails {

    /**
     * Android looks up this public static field to recreate instances; newArray only allocates an
     * empty typed array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails> CREATOR
            = new Parcelable.Creator<AutoParcelGson_LimitedTimePointDetails>() {
        @Override
        public AutoParcelGson_LimitedTimePointDetails createFromParcel(Parcel in) {
            return new AutoParcelGson_LimitedTimePointDetails(in);
        }

        @Override
        public AutoParcelGson_LimitedTimePointDetails[] newArray(int size) {
            return new AutoParcelGson_LimitedTimePointDetails[size];
        }
    };

    /**
     * Passed to every readValue call so that values written by writeValue are resolved with this
     * class's loader when unparcelled.
     */
    public final static ClassLoader classLoader
            = AutoParcelGson_LimitedTimePointDetails.class.getClassLoader();

    @SerializedName("within_a_month")
    public final List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
    @SerializedName("for_over_a_month")
    public final int pointsValidForOverAMonth;

    /**
     * Reads the list first and the int second, matching writeToParcel exactly; reading in another
     * order would cast the wrong value. The int comes back as a boxed Integer and is unboxed by
     * the cast. The null check runs only after both reads.
     */
    private AutoParcelGson_LimitedTimePointDetails(Parcel in) {
        List<LimitedTimePointExpiration> pointsExpireWithinAMonth
                = (List<LimitedTimePointExpiration>) in.readValue(classLoader);
        int pointsValidForOverAMonth = (int) in.readValue(classLoader);
        if (pointsExpireWithinAMonth == null) {
            throw new NullPointerException("Null pointsExpireWithinAMonth");
        }
        this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
        this.pointsValidForOverAMonth = pointsValidForOverAMonth;
    }

    private AutoParcelGson_LimitedTimePointDetails(List<LimitedTimePointExpiration> pointsExpireWithinAMonth,
            int pointsValidForOverAMonth) {
        if (pointsExpireWithinAMonth == null) {
            throw new NullPointerException("Null pointsExpireWithinAMonth");
        }
        this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
        this.pointsValidForOverAMonth = pointsValidForOverAMonth;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the abstract type's getters, so any LimitedTimePointDetails with an
        // element-wise equal list and the same count is equal, not only instances of this class.
        if (obj instanceof LimitedTimePointDetails) {
            LimitedTimePointDetails that = (LimitedTimePointDetails) obj;
            return this.pointsExpireWithinAMonth.equals(that.getPointsExpireWithinAMonth())
                    && (this.pointsValidForOverAMonth == that.getPointsValidForOverAMonth());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor mixing over the same two fields equals uses, so equal objects hash
        // alike; after the first multiply h is 1000003, and the second multiply overflows and
        // wraps within int as intended.
        int h = 1;
        h = h * 1000003;
        h ^= pointsExpireWithinAMonth.hashCode();
        h = h * 1000003;
        h ^= pointsValidForOverAMonth;
        return h;
    }

    @Override
    public List<LimitedTimePointExpiration> getPointsExpireWithinAMonth() {
        return pointsExpireWithinAMonth;
    }

    @Override
    public int getPointsValidForOverAMonth() {
        return pointsValidForOverAMonth;
    }

    @Override
    public String toString() {
        return "LimitedTimePointDetails{"
                + "pointsExpireWithinAMonth=" + pointsExpireWithinAMonth
                + ", "
                + "pointsValidForOverAMonth=" + pointsValidForOverAMonth
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; writeValue boxes the
        // int to Integer.
        dest.writeValue(getPointsExpireWithinAMonth());
        dest.writeValue(getPointsValidForOverAMonth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds values in mutable fields until build(); build() throws NullPointerException if the
     * list was never set, while an unset count stays 0.
     */
    public static final class Builder extends LimitedTimePointDetails.Builder {
        private List<LimitedTimePointExpiration> pointsExpireWithinAMonth;
        private int pointsValidForOverAMonth;

        public Builder() {
            new BitSet();
        }

        @Override
        public LimitedTimePointDetails.Builder pointsExpireWithinAMonth(List<LimitedTimePointExpiration> pointsExpireWithinAMonth) {
            this.pointsExpireWithinAMonth = pointsExpireWithinAMonth;
            return this;
        }

        @Override
        public LimitedTimePointDetails.Builder pointsValidForOverAMonth(int pointsValidForOverAMonth) {
            this.pointsValidForOverAMonth = pointsValidForOverAMonth;
            return this;
        }

        @Override
        public LimitedTimePointDetails build() {
            return new AutoParcelGson_LimitedTimePointDetails(pointsExpireWithinAMonth, pointsValidForOverAMonth);
        }
    }
}
