/*
 * Declares the profile values as abstract getters: names, kana names, birthday, gender, contact
 * details and two timestamps. AutoParcelGson_UserProfile extends it with the fields, the Parcel
 * handling and value equality, and its equals accepts any UserProfile as the other side.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

@Deprecated
@AutoParcelGson
public abstract class UserProfile implements Parcelable {

  public abstract String getEmail();

  public abstract String getLastName();

  public abstract String getFirstName();

  public abstract String getFirstNameKana();

  public abstract String getLastNameKana();

  public abstract String getMiddleName();


  public abstract LocalDate getBirthday();

  public abstract GenderType getGender();

  public abstract String getNickname();

  public abstract String getMobilePhone();

  public abstract ZonedDateTime getUpdatedDatetime();

  public abstract ZonedDateTime getRegisteredDatetime();

  @Deprecated
  public abstract static class UserProfileBuilderBase {
  }
}
