/*
 * Abstract Parcelable response holding a list of banner entries; builder() hands out the Builder
 * of AutoParcelGson_BannerListResponse, which builds the concrete instance.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * Response holding a list of banners.
 */
@AutoParcelGson
public abstract class BannerListResponse implements Parcelable {

    public abstract List<BannerListEntry> getData();

    public static Builder builder() {
        return new AutoParcelGson_BannerListResponse.Builder();
    }

    public static abstract class Builder {
        public abstract Builder data(List<BannerListEntry> value);

        public abstract BannerListResponse build();
    }
}
