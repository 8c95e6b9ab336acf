/*
 * Holds one banner entry as an immutable value (type, image, description, details, url) that can
 * be built through a checked builder and sent across Android Parcels. The private field
 * constructor is the one place values enter, and it rejects null for each of the four strings.
 * Instances made by Builder.build or by the Parcel constructor therefore always hold non-null
 * strings. writeToParcel and the Parcel constructor must keep the same field order, because
 * readValue hands values back in the sequence they were written.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

public final class AutoParcelGson_BannerListEntry extends BannerListEntry {

    /**
     * Class loader passed to Parcel.readValue when the Parcel constructor reads the fields back.
     */
    public static final ClassLoader CL = AutoParcelGson_BannerListEntry.class.getClassLoader();
    /**
     * Android's Parcel machinery uses this creator to rebuild entries; createFromParcel hands off
     * to the private Parcel constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AutoParcelGson_BannerListEntry> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerListEntry>() {
        @Override
        public AutoParcelGson_BannerListEntry createFromParcel(Parcel in) {
            return new AutoParcelGson_BannerListEntry(in);
        }

        @Override
        public AutoParcelGson_BannerListEntry[] newArray(int size) {
            return new AutoParcelGson_BannerListEntry[size];
        }
    };
    public final int type;
    public final String image;
    public final String description;
    public final String details;
    public final String url;

    private AutoParcelGson_BannerListEntry(
            int type,
            String image,
            String description,
            String details,
            String url) {
        this.type = type;
        // Each null check throws NullPointerException naming its field. A builder given
        // image(null) still has bit 1 set, so it passes the check in build and fails here instead.
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (details == null) {
            throw new NullPointerException("Null details");
        }
        this.details = details;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "BannerListEntry{"
                + "type=" + type
                + ", image=" + image
                + ", description=" + description
                + ", details=" + details
                + ", url=" + url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BannerListEntry) {
            BannerListEntry that = (BannerListEntry) o;
            // equals is called on this object's fields, which the constructor guarantees are
            // non-null, so a null getter on the other side gives false rather than an exception;
            // any BannerListEntry with equal values matches.
            return (this.type == that.getType())
                    && (this.image.equals(that.getImage()))
                    && (this.description.equals(that.getDescription()))
                    && (this.details.equals(that.getDetails()))
                    && (this.url.equals(that.getUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in turn by multiplying the running value by 1000003 and then XOR-ing in
        // the next field's hash, so field order changes the result and int overflow wraps. Example
        // for the first step with type 2: 1 * 1000003 = 1000003, then 1000003 ^ 2 = 1000001.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= type;
        h$ *= 1000003;
        h$ ^= image.hashCode();
        h$ *= 1000003;
        h$ ^= description.hashCode();
        h$ *= 1000003;
        h$ ^= details.hashCode();
        h$ *= 1000003;
        h$ ^= url.hashCode();
        return h$;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int to Integer and writes a type tag before it; the Parcel
        // constructor casts each readValue result back in this same order.
        dest.writeValue(type);
        dest.writeValue(image);
        dest.writeValue(description);
        dest.writeValue(details);
        dest.writeValue(url);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads five values in writeToParcel order and unboxes the Integer for the int parameter; the
     * field constructor then repeats its null checks.
     */
    private AutoParcelGson_BannerListEntry(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    public static final class Builder extends BannerListEntry.Builder {
        /**
         * Bit i records that setter i was called (0 type, 1 image, 2 description, 3 details, 4
         * url), since an int or String default alone can't show whether a value was given.
         */
        public final BitSet set$ = new BitSet();
        public int type;
        public String image;
        public String description;
        public String details;
        public String url;

        public Builder() {
        }

        /**
         * Copies every property through the setters, so all five bits end up set and build
         * succeeds as long as the source strings are non-null.
         */
        public Builder(BannerListEntry source) {
            type(source.getType());
            image(source.getImage());
            description(source.getDescription());
            details(source.getDetails());
            url(source.getUrl());
        }

        @Override
        public BannerListEntry.Builder type(int type) {
            this.type = type;
            set$.set(0);
            return this;
        }

        @Override
        public BannerListEntry.Builder image(String image) {
            this.image = image;
            set$.set(1);
            return this;
        }

        @Override
        public BannerListEntry.Builder description(String description) {
            this.description = description;
            set$.set(2);
            return this;
        }

        @Override
        public BannerListEntry.Builder details(String details) {
            this.details = details;
            set$.set(3);
            return this;
        }

        @Override
        public BannerListEntry.Builder url(String url) {
            this.url = url;
            set$.set(4);
            return this;
        }

        @Override
        public BannerListEntry build() {
            // Fewer than five set bits means a setter was never called, and the loop lists the
            // gaps in index order. With only type and url set, the message is "Missing required
            // properties: image description details".
            if (set$.cardinality() < 5) {
                String[] propertyNames = {"type", "image", "description",
                        "details", "url"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_BannerListEntry(
                    this.type,
                    this.image,
                    this.description,
                    this.details,
                    this.url);
        }
    }
}
