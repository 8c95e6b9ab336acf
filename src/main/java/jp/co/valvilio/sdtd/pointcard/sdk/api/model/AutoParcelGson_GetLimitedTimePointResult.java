/*
 * Holds a limited-time point result: a list of per-term point entries, a total and a truncated
 * flag. Gson reads it from JSON through the SerializedName keys, and it can be sent across Android
 * Parcels. Both the builder path and the Parcel path pass through the field constructor, which
 * rejects a null list, so instances made either way hold a non-null list. writeToParcel and the
 * Parcel constructor share one field order that must stay in step.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.List;

public final class AutoParcelGson_GetLimitedTimePointResult extends GetLimitedTimePointResult {

    public static final ClassLoader CL = AutoParcelGson_GetLimitedTimePointResult.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetLimitedTimePointResult>() {
        @Override
        public AutoParcelGson_GetLimitedTimePointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetLimitedTimePointResult(in);
        }

        @Override
        public AutoParcelGson_GetLimitedTimePointResult[] newArray(int size) {
            return new AutoParcelGson_GetLimitedTimePointResult[size];
        }
    };
    /**
     * Gson matches JSON keys to fields through these annotations; here the keys equal the field
     * names.
     */
    @SerializedName("termPointInfo")
    public final List<TermPointInfo> termPointInfo;
    @SerializedName("termPointTotal")
    public final int termPointTotal;
    @SerializedName("truncated")
    public final boolean truncated;

    private AutoParcelGson_GetLimitedTimePointResult(
            List<TermPointInfo> termPointInfo,
            int termPointTotal,
            boolean truncated) {
        // A builder given a null list still has bit 0 set, so build passes its check and fails
        // here with NullPointerException.
        if (termPointInfo == null) {
            throw new NullPointerException("Null termPointInfo");
        }
        this.termPointInfo = termPointInfo;
        this.termPointTotal = termPointTotal;
        this.truncated = truncated;
    }

    @Override
    public List<TermPointInfo> getTermPointInfo() {
        return termPointInfo;
    }

    @Override
    public int getTermPointTotal() {
        return termPointTotal;
    }

    @Override
    public boolean getTruncated() {
        return truncated;
    }

    @Override
    public String toString() {
        return "GetLimitedTimePointResult{"
                + "termPointInfo=" + termPointInfo
                + ", termPointTotal=" + termPointTotal
                + ", truncated=" + truncated
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetLimitedTimePointResult) {
            GetLimitedTimePointResult that = (GetLimitedTimePointResult) o;
            // termPointInfo is non-null by the constructor rule, so List.equals compares elements
            // in order and returns false when the other side's list is null.
            return (this.termPointInfo.equals(that.getTermPointInfo()))
                    && (this.termPointTotal == that.getTermPointTotal())
                    && (this.truncated == that.getTruncated());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= termPointInfo.hashCode();
        h$ *= 1000003;
        h$ ^= termPointTotal;
        h$ *= 1000003;
        // The flag enters the hash as 1231 or 1237, the same values Boolean.hashCode uses.
        h$ ^= truncated ? 1231 : 1237;
        return h$;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(termPointInfo);
        dest.writeValue(termPointTotal);
        // The boolean is boxed for writeValue; the Parcel constructor casts it back to Boolean and
        // unboxes it.
        dest.writeValue(truncated);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three reads must stay in writeToParcel order; a value read into the wrong slot would
     * fail its cast.
     */
    private AutoParcelGson_GetLimitedTimePointResult(Parcel in) {
        this(
                (List<TermPointInfo>) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL));
    }

    public static final class Builder extends GetLimitedTimePointResult.Builder {
        /**
         * Bits 0 to 2 track termPointInfo, termPointTotal and truncated, because the primitive
         * defaults 0 and false can't show whether a value was set.
         */
        public final BitSet set$ = new BitSet();
        public List<TermPointInfo> termPointInfo;
        public int termPointTotal;
        public boolean truncated;

        public Builder() {
        }

        public Builder(GetLimitedTimePointResult source) {
            termPointInfo(source.getTermPointInfo());
            termPointTotal(source.getTermPointTotal());
            truncated(source.getTruncated());
        }

        @Override
        public GetLimitedTimePointResult.Builder termPointInfo(List<TermPointInfo> termPointInfo) {
            this.termPointInfo = termPointInfo;
            set$.set(0);
            return this;
        }

        @Override
        public GetLimitedTimePointResult.Builder termPointTotal(int termPointTotal) {
            this.termPointTotal = termPointTotal;
            set$.set(1);
            return this;
        }

        @Override
        public GetLimitedTimePointResult.Builder truncated(boolean truncated) {
            this.truncated = truncated;
            set$.set(2);
            return this;
        }

        @Override
        public GetLimitedTimePointResult build() {
            // With only termPointInfo set, the loop skips index 0 and reports "Missing required
            // properties: termPointTotal truncated".
            if (set$.cardinality() < 3) {
                String[] propertyNames = {"termPointInfo", "termPointTotal",
                        "truncated"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_GetLimitedTimePointResult(
                    this.termPointInfo,
                    this.termPointTotal,
                    this.truncated);
        }
    }
}
