package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import z0.d.a.e_2;

/**
 * Result item for GetBasicInfo API.
 */
@AutoParcelGson
public abstract class GetBasicInfoResult implements Parcelable {
    public abstract String getPrimaryText();

    public abstract String getSecondaryText();

    /**
     * The birth date uses the same e_2 type as the dates in LimitedTimePointExpiration.
     */
    public abstract e_2 getBirthDate();

    /**
     * Gender is reported through the GenderType codes -1, 0 and 1.
     */
    public abstract GenderType getGender();

    public abstract static class Builder {
    }
}
