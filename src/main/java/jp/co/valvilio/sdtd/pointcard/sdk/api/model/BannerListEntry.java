package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * An entry in a list of banners.
 */
@AutoParcelGson
public abstract class BannerListEntry implements Parcelable {
    /**
     * Values getType is checked against; the int itself can hold numbers other than 1 to 3, so
     * unknown types can still arrive.
     */
    public static final int BANNER_TYPE_FULL = 1;

    /**
     * The banner is a message banner and the message content is loaded from a URL
     */
    public static final int BANNER_TYPE_MESSAGE_URL = 2;

    /**
     * The banner is a message banner and the message is displayed in the banner
     */
    public static final int BANNER_TYPE_MESSAGE_TEXT = 3;

    /**
     * Each call gives a fresh builder, so entries built from separate calls share no state.
     */
    public static Builder builder() {
        return new AutoParcelGson_BannerListEntry.Builder();
    }

    public abstract String getUrl();
    public abstract String getDescription();
    public abstract String getDetails();
    public abstract String getImage();
    public abstract int getType();

    public static abstract class Builder {
        public abstract Builder url(String url);
        public abstract Builder description(String description);
        public abstract Builder details(String details);
        public abstract Builder image(String image);
        public abstract Builder type(int type);
        public abstract BannerListEntry build();
    }
}
