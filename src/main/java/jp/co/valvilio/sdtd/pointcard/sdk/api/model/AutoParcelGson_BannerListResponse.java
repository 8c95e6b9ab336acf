/*
 * Wraps a list of banner entries as a value that can be built with a builder and sent across an
 * Android Parcel. Unlike the entry type, the constructor accepts a null list, so equals, hashCode
 * and toString each handle null data.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

public final class AutoParcelGson_BannerListResponse extends BannerListResponse {

    public static final ClassLoader CL = AutoParcelGson_BannerListResponse.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcelGson_BannerListResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerListResponse>() {
        @Override
        public AutoParcelGson_BannerListResponse createFromParcel(Parcel in) {
            return new AutoParcelGson_BannerListResponse(in);
        }

        @Override
        public AutoParcelGson_BannerListResponse[] newArray(int size) {
            return new AutoParcelGson_BannerListResponse[size];
        }
    };
    /**
     * May be null; the whole list is written to and read from the Parcel as one value.
     */
    public final List<BannerListEntry> data;

    private AutoParcelGson_BannerListResponse(List<BannerListEntry> data) {
        this.data = data;
    }

    @Override
    public List<BannerListEntry> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BannerListResponse{"
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BannerListResponse) {
            BannerListResponse that = (BannerListResponse) o;
            // Two nulls compare equal; otherwise List.equals compares the elements in order.
            return ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Null data hashes as 0, giving 1 * 1000003 ^ 0 = 1000003.
        h$ ^= (data == null) ? 0 : data.hashCode();
        return h$;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes out as a single tagged value; the Parcel constructor reads it back with CL
        // so the element classes can be resolved.
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private AutoParcelGson_BannerListResponse(Parcel in) {
        this(
                (List<BannerListEntry>) in.readValue(CL));
    }

    public static final class Builder extends BannerListResponse.Builder {
        public final BitSet set$ = new BitSet();
        public List<BannerListEntry> data;

        public Builder() {
        }

        public Builder(BannerListResponse source) {
            data(source.getData());
        }

        @Override
        public BannerListResponse.Builder data(List<BannerListEntry> data) {
            // Stores the list as given; build hands it to the constructor, which accepts null.
            this.data = data;
            return this;
        }

        @Override
        public BannerListResponse build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_BannerListResponse(
                    this.data);
        }
    }
}
