/*
 * Abstract Parcelable result with three telephone strings, a phone number, a mobile number and a
 * fax number.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetTelephone API.
 */
@AutoParcelGson
public abstract class GetTelephoneResult implements Parcelable {
    public abstract String getPhoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();

    public abstract static class Builder {
    }
}
