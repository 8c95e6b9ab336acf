/*
 * Holds one address lookup result: zip, prefecture, city and street as separate parts, plus the
 * full address as a single string, all read through abstract getters.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetAddress API.
 */
@AutoParcelGson
public abstract class GetAddressResult implements Parcelable {

    public abstract String getZip();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getFullAddress();

    public abstract static class BaseBuilder {
    }
}
