/*
 * Parcelable implementation of TermPointInfo that pairs a limited-time point count with its term
 * end, kept as a String. Gson uses the camelCase keys termPoint and termEnd for the fields. The
 * CREATOR rebuilds instances from a Parcel in the order writeToParcel writes them. The only
 * constructor is the Parcel one, and it rejects a null termEnd.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_TermPointInfo extends TermPointInfo {

    public static final Parcelable.Creator<AutoParcelGson_TermPointInfo> CREATOR
            = new Parcelable.Creator<AutoParcelGson_TermPointInfo>() {
        @Override
        public AutoParcelGson_TermPointInfo createFromParcel(Parcel in) {
            return new AutoParcelGson_TermPointInfo(in);
        }

        @Override
        public AutoParcelGson_TermPointInfo[] newArray(int size) {
            return new AutoParcelGson_TermPointInfo[size];
        }
    };

    public final static ClassLoader classLoader = AutoParcelGson_TermPointInfo.class
            .getClassLoader();

    @SerializedName("termPoint")
    public final int termPoint;
    @SerializedName("termEnd")
    public final String termEnd;

    /**
     * Reads termPoint then termEnd, matching writeToParcel; the int unboxes from Integer, and a
     * null termEnd throws NullPointerException after both reads.
     */
    private AutoParcelGson_TermPointInfo(Parcel in) {
        int termPoint = (int) in.readValue(classLoader);
        String termEnd = (String) in.readValue(classLoader);
        this.termPoint = termPoint;
        if (termEnd == null) {
            throw new NullPointerException("Null termEnd");
        }
        this.termEnd = termEnd;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the TermPointInfo getters; termEnd is compared as plain text, so
        // differently formatted strings for the same date are not equal.
        if (obj instanceof TermPointInfo) {
            TermPointInfo that = (TermPointInfo) obj;
            return (this.termPoint == that.getTermPoint())
                    && this.termEnd.equals(that.getTermEnd());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals checks them; termEnd is known non-null from
        // the constructor, so its hashCode is called directly.
        int h = 1;
        h = h * 1000003;
        h ^= termPoint;
        h = h * 1000003;
        h ^= termEnd.hashCode();
        return h;
    }

    @Override
    public String getTermEnd() {
        return termEnd;
    }

    @Override
    public int getTermPoint() {
        return termPoint;
    }

    @Override
    public String toString() {
        return "TermPointInfo{"
                + "termPoint=" + termPoint
                + ", "
                + "termEnd=" + termEnd
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getTermPoint());
        dest.writeValue(getTermEnd());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends TermPointInfo.Builder {
        public Builder() {
            new BitSet();
        }
    }
}
