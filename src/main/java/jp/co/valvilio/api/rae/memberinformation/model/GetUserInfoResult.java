/*
 * Holds a member's profile as returned by GetUserInfo: a numeric easy id and an open id, email
 * addresses, names with katakana readings, nickname, gender and birthday. It also has the address
 * parts with the full address, and phone, mobile and fax numbers.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

/**
 * Result item for GetUserInfo API.
 */
@AutoParcelGson
public abstract class GetUserInfoResult implements Parcelable {

    /**
     * The only numeric id here, a long; getOpenId is the string id.
     */
    public abstract long getEasyId();

    public abstract String getOpenId();

    public abstract String getEmailAddress();

    public abstract String getMobileEmail();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getFirstNameKataKana();

    public abstract String getLastNameKataKana();

    public abstract String getNickName();

    public abstract GenderType getGender();

    public abstract LocalDate getBirthDay();

    public abstract String getZip();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getFullAddress();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();

    public abstract static class Builder {
    }
}
