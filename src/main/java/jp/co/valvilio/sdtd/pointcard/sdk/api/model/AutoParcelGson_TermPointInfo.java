/*
 * Immutable TermPointInfo value with a Builder and Android Parcelable support; SerializedName
 * gives the Gson field names. The Builder records each setter call in a BitSet, and build refuses
 * to construct until both properties are set. The private constructor then rejects a null termEnd.
 * writeToParcel writes termPoint and then termEnd as values, and the Parcel constructor reads them
 * back in that same order using the shared class loader CL.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_TermPointInfo extends TermPointInfo {
    @SerializedName("termPoint")
    public final int termPoint;
    @SerializedName("termEnd")
    public final String termEnd;

    /**
     * Reached only through Builder.build or the Parcel constructor; a null termEnd throws
     * NullPointerException even when the Builder accepted it.
     */
    private AutoParcelGson_TermPointInfo(int termPoint, String termEnd) {
        this.termPoint = termPoint;
        if (termEnd == null) {
            throw new NullPointerException("Null termEnd");
        }
        this.termEnd = termEnd;
    }

    @Override
    public int getTermPoint() {
        return termPoint;
    }

    @Override
    public String getTermEnd() {
        return termEnd;
    }

    @Override
    public String toString() {
        return "TermPointInfo{termPoint=" + termPoint + ", termEnd=" + termEnd + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TermPointInfo qualifies, not just this class, and fields are compared through the
        // getters, so another implementation with the same termPoint and termEnd counts as equal.
        if (o instanceof TermPointInfo) {
            TermPointInfo that = (TermPointInfo) o;
            return termPoint == that.getTermPoint() && termEnd.equals(that.getTermEnd());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (termPoint ^ 1000003) * 1000003 ^ termEnd.hashCode();
    }

    public static final class Builder extends TermPointInfo.Builder {
        /**
         * Bit 0 marks termPoint and bit 1 marks termEnd; a bit only records that the setter ran,
         * so termEnd(null) still counts as set.
         */
        public final BitSet set$ = new BitSet();
        public int termPoint;
        public String termEnd;

        public Builder() {
        }

        /**
         * Going through the setters marks both bits in set$, so build succeeds on a copy without
         * further calls.
         */
        public Builder(TermPointInfo source) {
            termPoint(source.getTermPoint());
            termEnd(source.getTermEnd());
        }

        @Override
        public TermPointInfo.Builder termPoint(int termPoint) {
            this.termPoint = termPoint;
            set$.set(0);
            return this;
        }
        
        @Override
        public TermPointInfo.Builder termEnd(String termEnd) {
            this.termEnd = termEnd;
            set$.set(1);
            return this;
        }
        
        @Override
        public TermPointInfo build() {
            // Example: after only termPoint(5) the cardinality is 1, the loop finds bit 1 clear,
            // and the message is "Missing required properties: termEnd".
            if (set$.cardinality() < 2) {
                final String[] MANDATORY = {"termPoint", "termEnd"};
                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        builder.append(' ').append(MANDATORY[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + builder);
            }

            return new AutoParcelGson_TermPointInfo(termPoint, termEnd);
        }
    }

    /**
     * Must read in writeToParcel's order; the Integer read first is unboxed into the int
     * parameter.
     */
    private AutoParcelGson_TermPointInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int as an Integer, which is why the Parcel constructor casts the
        // first value back to Integer.
        dest.writeValue(termPoint);
        dest.writeValue(termEnd);
    }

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

    public static final ClassLoader CL = AutoParcelGson_TermPointInfo.class.getClassLoader();
}
