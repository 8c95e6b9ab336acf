/*
 * Abstract Parcelable result holding two mail address strings, a primary and a secondary, exposed
 * through the getters below.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetMail API.
 */
@AutoParcelGson
public abstract class GetMailResult implements Parcelable {
    public abstract String getPrimaryMail();

    public abstract String getSecondaryMail();

    public abstract static class Builder {
    }
}
