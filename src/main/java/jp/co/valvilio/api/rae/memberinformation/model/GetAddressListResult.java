/*
 * Abstract Parcelable result whose only value is the list of address entries returned by the
 * address list call.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetAddressList API.
 */
@AutoParcelGson
public abstract class GetAddressListResult implements Parcelable {
    public abstract List<GetAddressListEntry> getAddresses();

    public abstract static class Builder {
    }
}
