/*
 * Holds a user profile as twelve immutable fields, with @SerializedName giving the JSON key Gson
 * maps to each one, and moves it through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must change together. Every getter returns its field
 * unchanged. equals, hashCode and toString cover all twelve fields and treat null as a value of
 * its own.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public final class AutoParcelGson_UserProfile extends UserProfile {

  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
   * hands the parcel to the private constructor, and newArray only allocates an empty array of the
   * requested length.
   */
  public static final Parcelable.Creator<AutoParcelGson_UserProfile> CREATOR
      = new Parcelable.Creator<AutoParcelGson_UserProfile>() {
    @Override
    public AutoParcelGson_UserProfile createFromParcel(Parcel in) {
      return new AutoParcelGson_UserProfile(in);
    }

    @Override
    public AutoParcelGson_UserProfile[] newArray(int size) {
      return new AutoParcelGson_UserProfile[size];
    }
  };
  /**
   * Class loader passed to every Parcel.readValue call so that stored values can be resolved to
   * their classes when read back.
   */
  public static final ClassLoader CL = AutoParcelGson_UserProfile.class.getClassLoader();
  @SerializedName("email")
  public final String email;
  @SerializedName("lastName")
  public final String lastName;
  @SerializedName("firstName")
  public final String firstName;
  @SerializedName("firstNameKana")
  public final String firstNameKana;
  @SerializedName("lastNameKana")
  public final String lastNameKana;
  @SerializedName("middleName")
  public final String middleName;
  /**
   * The JSON key is dob while the field and getter are named birthday, so renaming the field does
   * not change the wire name.
   */
  @SerializedName("dob")
  public final LocalDate birthday;
  @SerializedName("gender")
  public final GenderType gender;
  @SerializedName("nickname")
  public final String nickname;
  @SerializedName("mobilePhone")
  public final String mobilePhone;
  @SerializedName("updatedDatetime")
  public final ZonedDateTime updatedDatetime;
  @SerializedName("registeredDatetime")
  public final ZonedDateTime registeredDatetime;

  /**
   * Reads values in exactly the order writeToParcel writes them. Parcel values carry no names, so
   * swapping two lines would put, for example, the last name into email, and adding or removing a
   * field on one side only would misalign every later read. Each value is cast to its field type,
   * so a mismatched entry fails with ClassCastException. Null is accepted for every field.
   */
  private AutoParcelGson_UserProfile(Parcel in) {
    super();
    this.email = (String) in.readValue(CL);
    this.lastName = (String) in.readValue(CL);
    this.firstName = (String) in.readValue(CL);
    this.firstNameKana = (String) in.readValue(CL);
    this.lastNameKana = (String) in.readValue(CL);
    this.middleName = (String) in.readValue(CL);
    this.birthday = (LocalDate) in.readValue(CL);
    this.gender = (GenderType) in.readValue(CL);
    this.nickname = (String) in.readValue(CL);
    this.mobilePhone = (String) in.readValue(CL);
    this.updatedDatetime = (ZonedDateTime) in.readValue(CL);
    this.registeredDatetime = (ZonedDateTime) in.readValue(CL);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public String getFirstNameKana() {
    return firstNameKana;
  }

  @Override
  public String getLastNameKana() {
    return lastNameKana;
  }

  @Override
  public String getMiddleName() {
    return middleName;
  }

  @Override
  public LocalDate getBirthday() {
    return birthday;
  }

  @Override
  public GenderType getGender() {
    return gender;
  }

  @Override
  public String getNickname() {
    return nickname;
  }

  @Override
  public String getMobilePhone() {
    return mobilePhone;
  }

  @Override
  public ZonedDateTime getUpdatedDatetime() {
    return updatedDatetime;
  }

  @Override
  public ZonedDateTime getRegisteredDatetime() {
    return registeredDatetime;
  }

  /**
   * Compares field by field against any UserProfile through its getters, not only against this
   * class. A null field matches only a null value on the other side, and the && chain stops at the
   * first difference.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof UserProfile) {
      UserProfile other = (UserProfile) obj;
      return (this.email == null
          ? other.getEmail() == null : this.email.equals(other.getEmail()))
          && (this.lastName == null
          ? other.getLastName() == null : this.lastName.equals(other.getLastName()))
          && (this.firstName == null
          ? other.getFirstName() == null : this.firstName.equals(other.getFirstName()))
          && (this.firstNameKana == null
          ? other.getFirstNameKana() == null : this.firstNameKana.equals(other.getFirstNameKana()))
          && (this.lastNameKana == null
          ? other.getLastNameKana() == null : this.lastNameKana.equals(other.getLastNameKana()))
          && (this.middleName == null
          ? other.getMiddleName() == null : this.middleName.equals(other.getMiddleName()))
          && (this.birthday == null
          ? other.getBirthday() == null : this.birthday.equals(other.getBirthday()))
          && (this.gender == null
          ? other.getGender() == null : this.gender.equals(other.getGender()))
          && (this.nickname == null
          ? other.getNickname() == null : this.nickname.equals(other.getNickname()))
          && (this.mobilePhone == null
          ? other.getMobilePhone() == null : this.mobilePhone.equals(other.getMobilePhone()))
          && (this.updatedDatetime == null
          ? other.getUpdatedDatetime() == null
          : this.updatedDatetime.equals(other.getUpdatedDatetime()))
          && (this.registeredDatetime == null
          ? other.getRegisteredDatetime() == null
          : this.registeredDatetime.equals(other.getRegisteredDatetime()));
    }
    return false;
  }

  /**
   * Mixes the field hashes in the same order equals checks them: start from 1000003, XOR in one
   * field's hash (0 for null), then multiply by 1000003 before the next field. Int overflow wraps
   * silently and is harmless here. For a profile whose fields are all null, the result is 1000003
   * multiplied by 1000003 eleven times, wrapped to int.
   */
  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= this.email == null ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= this.lastName == null ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= this.firstName == null ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= this.firstNameKana == null ? 0 : this.firstNameKana.hashCode();
    h *= 1000003;
    h ^= this.lastNameKana == null ? 0 : this.lastNameKana.hashCode();
    h *= 1000003;
    h ^= this.middleName == null ? 0 : this.middleName.hashCode();
    h *= 1000003;
    h ^= this.birthday == null ? 0 : this.birthday.hashCode();
    h *= 1000003;
    h ^= this.gender == null ? 0 : this.gender.hashCode();
    h *= 1000003;
    h ^= this.nickname == null ? 0 : this.nickname.hashCode();
    h *= 1000003;
    h ^= this.mobilePhone == null ? 0 : this.mobilePhone.hashCode();
    h *= 1000003;
    h ^= this.updatedDatetime == null ? 0 : this.updatedDatetime.hashCode();
    h *= 1000003;
    h ^= this.registeredDatetime == null ? 0 : this.registeredDatetime.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The labels differ from both the field names and the JSON keys; for example, email prints as
    // emailAddress and firstNameKana prints as firstNameKatakana, so log text shows these labels.
    return "UserProfile{"
        + "emailAddress=" + email + ", "
        + "lastName=" + lastName + ", "
        + "firstName=" + firstName + ", "
        + "firstNameKatakana=" + firstNameKana + ", "
        + "lastNameKatakana=" + lastNameKana + ", "
        + "middleName=" + middleName + ", "
        + "birthday=" + birthday + ", "
        + "gender=" + gender + ", "
        + "nickname=" + nickname + ", "
        + "mobilePhone=" + mobilePhone + ", "
        + "updatedDateTime=" + updatedDatetime + ", "
        + "registeredDateTime=" + registeredDatetime
        + "}";
  }

  /**
   * Writes the twelve fields in the order the Parcel constructor reads them; flags is not used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.email);
    dest.writeValue(this.lastName);
    dest.writeValue(this.firstName);
    dest.writeValue(this.firstNameKana);
    dest.writeValue(this.lastNameKana);
    dest.writeValue(this.middleName);
    dest.writeValue(this.birthday);
    dest.writeValue(this.gender);
    dest.writeValue(this.nickname);
    dest.writeValue(this.mobilePhone);
    dest.writeValue(this.updatedDatetime);
    dest.writeValue(this.registeredDatetime);
  }

  public static final class Builder extends UserProfileBuilderBase {

    public Builder() {
      new BitSet();
    }

  }
}
