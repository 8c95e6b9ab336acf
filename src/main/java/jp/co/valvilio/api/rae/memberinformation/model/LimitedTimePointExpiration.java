package jp.co.valvilio.api.rae.memberinformation.model;

import auto.parcelgson.AutoParcelGson;

import z0.d.a.e_2;

/**
 * Not Parcelable, so Gson is the only thing that fills its implementation.
 */
@AutoParcelGson
public abstract class LimitedTimePointExpiration {
    public abstract e_2 getExpirationDate();

    public abstract int getPoints();

    public abstract static class Builder {
    }
}
