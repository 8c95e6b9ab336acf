/*
 * Describes a stored credit card as four strings, read through abstract getters: card name,
 * number, expiry and owner. The builder base is empty.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetCredit API.
 */
@AutoParcelGson
public abstract class GetCreditResult implements Parcelable {

    public abstract String getCardName();

    public abstract String getCardNumber();

    public abstract String getCardExp();

    public abstract String getCardOwner();

    public abstract static class BaseBuilder {
    }
}
