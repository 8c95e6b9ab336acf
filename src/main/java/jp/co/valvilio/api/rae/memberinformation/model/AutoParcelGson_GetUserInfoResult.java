/*
 * Carries the fields of a GetUserInfoResult, a numeric easyId plus eighteen name, contact, gender,
 * birthday and address fields, as an immutable value filled by Gson and passable in a Parcel.
 * writeToParcel and the Parcel constructor, reached through CREATOR, handle the nineteen values in
 * one fixed order. Every object field except birthDay must be non-null, or construction stops with
 * a NullPointerException naming it. equals and hashCode cover all nineteen fields, and easyId is
 * compared as a primitive long.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.LocalDate;

public final class AutoParcelGson_GetUserInfoResult extends GetUserInfoResult {

    /**
     * Android finds this static field by name; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetUserInfoResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetUserInfoResult>() {
        @Override
        public AutoParcelGson_GetUserInfoResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetUserInfoResult(in);
        }

        @Override
        public AutoParcelGson_GetUserInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetUserInfoResult[size];
        }
    };
    /**
     * Handed to readValue so the Parcel can resolve the classes of values such as the GenderType
     * and LocalDate fields.
     */
    public static final ClassLoader CL = AutoParcelGson_GetUserInfoResult.class.getClassLoader();
    /**
     * A primitive long, so it can never be null and needs no check.
     */
    @SerializedName("easyId")
    public final long easyId;
    @SerializedName("openId")
    public final String openId;
    @SerializedName("emailAddress")
    public final String emailAddress;
    @SerializedName("mobileEmail")
    public final String mobileEmail;
    @SerializedName("lastName")
    public final String lastName;
    @SerializedName("firstName")
    public final String firstName;
    @SerializedName("firstNameKataKana")
    public final String firstNameKataKana;
    @SerializedName("lastNameKataKana")
    public final String lastNameKataKana;
    @SerializedName("nickName")
    public final String nickName;
    /**
     * The JSON key "sex" fills gender, and "tel", "keitai" and "fax" below fill the three phone
     * fields, so these keys cannot be inferred from the Java names.
     */
    @SerializedName("sex")
    public final GenderType gender;
    @SerializedName("birthDay")
    public final LocalDate birthDay;
    @SerializedName("zip")
    public final String zip;
    @SerializedName("prefecture")
    public final String prefecture;
    @SerializedName("city")
    public final String city;
    @SerializedName("street")
    public final String street;
    @SerializedName("fullAddress")
    public final String fullAddress;
    @SerializedName("tel")
    public final String telephoneNumber;
    @SerializedName("keitai")
    public final String mobileNumber;
    @SerializedName("fax")
    public final String faxNumber;

    /**
     * Reads every value before any check, in the exact order writeToParcel writes them; a mismatch
     * shifts later values and makes the casts fail or fill the wrong fields.
     */
    public AutoParcelGson_GetUserInfoResult(Parcel in) {
        // writeToParcel boxes easyId into a Long, so readValue returns a Long, which is cast and
        // unboxed here.
        long easyId = (Long) in.readValue(CL);
        String openId = (String) in.readValue(CL);
        String emailAddress = (String) in.readValue(CL);
        String mobileEmail = (String) in.readValue(CL);
        String lastName = (String) in.readValue(CL);
        String firstName = (String) in.readValue(CL);
        String firstNameKataKana = (String) in.readValue(CL);
        String lastNameKataKana = (String) in.readValue(CL);
        String nickName = (String) in.readValue(CL);
        GenderType gender = (GenderType) in.readValue(CL);
        LocalDate birthDay = (LocalDate) in.readValue(CL);
        String zip = (String) in.readValue(CL);
        String prefecture = (String) in.readValue(CL);
        String city = (String) in.readValue(CL);
        String street = (String) in.readValue(CL);
        String fullAddress = (String) in.readValue(CL);
        String telephoneNumber = (String) in.readValue(CL);
        String mobileNumber = (String) in.readValue(CL);
        String faxNumber = (String) in.readValue(CL);
        this.easyId = easyId;
        // The checks follow field order, so the message names the first null field; birthDay is
        // skipped and may stay null.
        if (openId == null) {
            throw new NullPointerException("Null openId");
        }
        this.openId = openId;
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        // The messages spell firstNameKatakana and nickname as toString does, which differs from
        // the field names.
        if (firstNameKataKana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKataKana = firstNameKataKana;
        if (lastNameKataKana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKataKana = lastNameKataKana;
        if (nickName == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickName = nickName;
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        this.birthDay = birthDay;
        if (zip == null) {
            throw new NullPointerException("Null zip");
        }
        this.zip = zip;
        if (prefecture == null) {
            throw new NullPointerException("Null prefecture");
        }
        this.prefecture = prefecture;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (street == null) {
            throw new NullPointerException("Null street");
        }
        this.street = street;
        if (fullAddress == null) {
            throw new NullPointerException("Null fullAddress");
        }
        this.fullAddress = fullAddress;
        if (telephoneNumber == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.telephoneNumber = telephoneNumber;
        if (mobileNumber == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileNumber = mobileNumber;
        if (faxNumber == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.faxNumber = faxNumber;
    }

    /**
     * All getters return the stored values as they are; only getBirthDay may return null.
     */
    @Override
    public long getEasyId() {
        return easyId;
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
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
    public String getFirstNameKataKana() {
        return firstNameKataKana;
    }

    @Override
    public String getLastNameKataKana() {
        return lastNameKataKana;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    @Override
    public LocalDate getBirthDay() {
        return birthDay;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getPrefecture() {
        return prefecture;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    @Override
    public String toString() {
        // Labels match the field names except firstNameKatakana, lastNameKatakana and nickname;
        // easyId prints as a decimal number and a null birthDay as "null".
        return "GetUserInfoResult{"
            + "easyId=" + easyId
            + ", openId=" + openId
            + ", emailAddress=" + emailAddress
            + ", mobileEmail=" + mobileEmail
            + ", lastName=" + lastName
            + ", firstName=" + firstName
            + ", firstNameKatakana=" + firstNameKataKana
            + ", lastNameKatakana=" + lastNameKataKana
            + ", nickname=" + nickName
            + ", gender=" + gender
            + ", birthDay=" + birthDay
            + ", zip=" + zip
            + ", prefecture=" + prefecture
            + ", city=" + city
            + ", street=" + street
            + ", fullAddress=" + fullAddress
            + ", telephoneNumber=" + telephoneNumber
            + ", mobileNumber=" + mobileNumber
            + ", faxNumber=" + faxNumber
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GetUserInfoResult can compare equal, read through its getters. easyId is compared
        // first with ==, so a differing id stops before any string comparison. A null from the
        // other side's getters yields false, because equals is always called on this side's
        // non-null fields.
        if (o instanceof GetUserInfoResult) {
            GetUserInfoResult that = (GetUserInfoResult) o;
            return (this.easyId == that.getEasyId())
                    && (this.openId.equals(that.getOpenId()))
                    && (this.emailAddress.equals(that.getEmailAddress()))
                    && (this.mobileEmail.equals(that.getMobileEmail()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKataKana.equals(that.getFirstNameKataKana()))
                    && (this.lastNameKataKana.equals(that.getLastNameKataKana()))
                    && (this.nickName.equals(that.getNickName()))
                    && (this.gender.equals(that.getGender()))
                    && ((this.birthDay == null) ? (that.getBirthDay() == null) : this.birthDay.equals(that.getBirthDay()))
                    && (this.zip.equals(that.getZip()))
                    && (this.prefecture.equals(that.getPrefecture()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.fullAddress.equals(that.getFullAddress()))
                    && (this.telephoneNumber.equals(that.getTelephoneNumber()))
                    && (this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.faxNumber.equals(that.getFaxNumber()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR step for every field as equals lists them,
        // with int overflow wrapping and a null birthDay adding 0.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
        // does. For easyId 4294967298 (0x100000002), the high half is 1, 0x100000002 XOR 1 =
        // 0x100000003, and the int cast keeps the low 32 bits, giving 3.
        h ^= (int) ((this.easyId >>> 32) ^ this.easyId);
        h *= 1000003;
        h ^= openId.hashCode();
        h *= 1000003;
        h ^= emailAddress.hashCode();
        h *= 1000003;
        h ^= mobileEmail.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= firstNameKataKana.hashCode();
        h *= 1000003;
        h ^= lastNameKataKana.hashCode();
        h *= 1000003;
        h ^= nickName.hashCode();
        h *= 1000003;
        h ^= gender.hashCode();
        h *= 1000003;
        h ^= (birthDay == null) ? 0 : birthDay.hashCode();
        h *= 1000003;
        h ^= zip.hashCode();
        h *= 1000003;
        h ^= prefecture.hashCode();
        h *= 1000003;
        h ^= city.hashCode();
        h *= 1000003;
        h ^= street.hashCode();
        h *= 1000003;
        h ^= fullAddress.hashCode();
        h *= 1000003;
        h ^= telephoneNumber.hashCode();
        h *= 1000003;
        h ^= mobileNumber.hashCode();
        h *= 1000003;
        h ^= faxNumber.hashCode();
        return h;
    }

    /**
     * Zero: the written data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is boxed into a Long here, which is why the constructor casts the value it
        // reads back to Long; the fields that follow keep the constructor's read order.
        dest.writeValue(this.easyId);
        dest.writeValue(this.openId);
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.mobileEmail);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstName);
        dest.writeValue(this.firstNameKataKana);
        dest.writeValue(this.lastNameKataKana);
        dest.writeValue(this.nickName);
        dest.writeValue(this.gender);
        dest.writeValue(this.birthDay);
        dest.writeValue(this.zip);
        dest.writeValue(this.prefecture);
        dest.writeValue(this.city);
        dest.writeValue(this.street);
        dest.writeValue(this.fullAddress);
        dest.writeValue(this.telephoneNumber);
        dest.writeValue(this.mobileNumber);
        dest.writeValue(this.faxNumber);
    }

    public static final class Builder extends GetUserInfoResult.Builder {
        public Builder() {
            new BitSet();
        }
    }

}
