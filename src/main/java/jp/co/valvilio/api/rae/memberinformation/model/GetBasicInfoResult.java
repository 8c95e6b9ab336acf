package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

/**
 * Result item for GetBasicInfo API.
 */
@AutoParcelGson
public abstract class GetBasicInfoResult implements Parcelable {
    public abstract String getPrimaryText();

    public abstract String getSecondaryText();

    /**
     * The birth date uses the same LocalDate type as the dates in LimitedTimePointExpiration.
     */
    public abstract LocalDate getBirthDate();

    /**
     * Gender is reported through the GenderType codes -1, 0 and 1.
     */
    public abstract GenderType getGender();

    public abstract static class Builder {
    }
}
