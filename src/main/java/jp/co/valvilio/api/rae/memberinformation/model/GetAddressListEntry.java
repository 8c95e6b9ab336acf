/*
 * Describes one contact in a member's address list: id, names with kana readings, gender,
 * birthday, relation id, nationality, organization and job title. It also holds the postal address
 * parts, phone, fax and email fields, a memo, and usage data, all read through abstract getters.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * Entry of the GetAddressList API result.
 */
@AutoParcelGson
public abstract class GetAddressListEntry implements Parcelable {

    public abstract int getContactId();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getFirstNameKana();

    public abstract String getLastNameKana();

    public abstract GenderType getGender();

    /**
     * A plain date with no time or zone, unlike getLastUseDate.
     */
    public abstract LocalDate getBirthday();

    public abstract String getRelationId();

    public abstract String getNationality();

    public abstract String getOrganization();

    public abstract String getJobTitle();

    public abstract String getCountryCode();

    public abstract String getZip();

    public abstract String getStateCode();

    public abstract String getState();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getTel();

    public abstract String getFax();

    public abstract String getMobileTel();

    public abstract String getEmail();

    public abstract String getMobileEmail();

    public abstract String getMemo();

    public abstract int getUsageCount();

    /**
     * A zoned date and time, so it pins the last use to an instant; getUsageCount is the matching
     * counter.
     */
    public abstract ZonedDateTime getLastUseDate();

    public abstract static class BaseBuilder {
    }
}
