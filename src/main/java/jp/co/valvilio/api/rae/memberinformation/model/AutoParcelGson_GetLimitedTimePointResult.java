/*
 * Holds an immutable result made of a list of term point entries, a point total and a flag. Gson
 * fills the fields from JSON keys, and Android can carry the result between components as a
 * Parcelable. writeToParcel writes the three fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. equals and hashCode work field by field, so two results with the same contents compare
 * equal and hash alike.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

    /**
     * Each serialized name is the JSON key; renaming the Java field leaves the wire format alone,
     * but changing the string changes which key is read.
     */
    @SerializedName("termPointInfo")
    public final List<TermPointInfo> termPointInfo;
    @SerializedName("termPointTotal")
    public final int termPointTotal;
    @SerializedName("truncated")
    public final boolean truncated;

    @Override
    public List<TermPointInfo> getTermPoints() {
        return termPointInfo;
    }

    @Override
    public int getTotalPoints() {
        return termPointTotal;
    }

    @Override
    public boolean isAvailable() {
        return truncated;
    }

    @Override
    public String toString() {
        return "GetLimitedTimePointResult{"
                + "termPointInfo=" + termPointInfo + ", "
                + "termPointTotal=" + termPointTotal + ", "
                + "truncated=" + truncated
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetLimitedTimePointResult) {
            GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
            // List equality compares elements pairwise in order, so the same entries in another
            // order are not equal; termPointInfo is dereferenced, so a null list throws
            // NullPointerException here.
            return (this.termPointInfo.equals(that.getTermPoints()))
                    && (this.termPointTotal == that.getTotalPoints())
                    && (this.truncated == that.isAvailable());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and XORs in one field, so the first
        // step gives 1000003 before the list hash goes in. 1231 and 1237 are the values
        // Boolean.hashCode uses for true and false.
        int h = 1;
        h *= 1000003;
        h ^= this.termPointInfo.hashCode();
        h *= 1000003;
        h ^= this.termPointTotal;
        h *= 1000003;
        h ^= this.truncated ? 1231 : 1237;
        return h;
    }
    public static final ClassLoader classLoader = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();

    private AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
        // readValue returns the boxed value that writeValue stored along with its type tag; the
        // casts to Integer and Boolean unbox, and they throw NullPointerException if a null was
        // stored.
        List<TermPointInfo> termPointInfo = (List<TermPointInfo>) in.readValue(classLoader);
        int termPointTotal = (Integer) in.readValue(classLoader);
        boolean truncated = (Boolean) in.readValue(classLoader);
        if (termPointInfo == null) {
            throw new NullPointerException("Null termPointInfo");
        }
        this.termPointInfo = termPointInfo;
        this.termPointTotal = termPointTotal;
        this.truncated = truncated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primitives are boxed so that writeValue records Integer and Boolean tags, which the
        // constructor's casts rely on.
        dest.writeValue(this.termPointInfo);
        dest.writeValue(Integer.valueOf(this.termPointTotal));
        dest.writeValue(Boolean.valueOf(this.truncated));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult>() {
        @Override
        public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetLimitedTimePointResult(in);
        }

        @Override
        public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
            return new AutoParcelGson_GetLimitedTimePointResult[size];
        }
    };

    public static final class Builder extends GetLimitedTimePointResult.Builder {

        public Builder() {
            new BitSet();
        }

    }

}
