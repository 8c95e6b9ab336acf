/*
 * Holds one address-list contact as an immutable value that Gson fills from the JSON keys named in
 * @SerializedName and that Android can pass between components as a Parcelable. writeToParcel puts
 * the 25 fields into a Parcel with one writeValue each. CREATOR hands that Parcel to the private
 * constructor, which reads the values back in the same order. The constructor then rejects a null
 * in every String field and in gender, leaving only birthday and lastUseDate free to be null. The
 * getters return the fields unchanged, and equals and hashCode both use all 25 fields.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public final class AutoParcelGson_GetAddressListEntry extends GetAddressListEntry {

    /**
     * Android finds this public static field by its name when it rebuilds the object from a
     * Parcel. createFromParcel leaves all reading to the private constructor, and newArray returns
     * an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetAddressListEntry> CREATOR = new
            Parcelable.Creator<AutoParcelGson_GetAddressListEntry>() {
        @Override
        public AutoParcelGson_GetAddressListEntry createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressListEntry(in);
        }

        @Override
        public AutoParcelGson_GetAddressListEntry[] newArray(int size) {
            return new AutoParcelGson_GetAddressListEntry[size];
        }
    };
    /**
     * Every readValue call gets this loader so that values of app-defined types, such as
     * GenderType, LocalDate and ZonedDateTime, can be loaded when they are read back.
     */
    public static final ClassLoader classLoader = AutoParcelGson_GetAddressListEntry.class.getClassLoader();
    @SerializedName("contactId")
    public final int contactId;
    @SerializedName("firstName")
    public final String firstName;
    @SerializedName("lastName")
    public final String lastName;
    @SerializedName("firstNameKana")
    public final String firstNameKana;
    @SerializedName("lastNameKana")
    public final String lastNameKana;
    @SerializedName("gender")
    public final GenderType gender;
    @SerializedName("birthday")
    public final LocalDate birthday;
    @SerializedName("relationId")
    public final String relationId;
    @SerializedName("nationality")
    public final String nationality;
    @SerializedName("organization")
    public final String organization;
    @SerializedName("jobTitle")
    public final String jobTitle;
    @SerializedName("countryCode")
    public final String countryCode;
    @SerializedName("zip")
    public final String zip;
    @SerializedName("stateCode")
    public final String stateCode;
    @SerializedName("state")
    public final String state;
    @SerializedName("city")
    public final String city;
    @SerializedName("street")
    public final String street;
    @SerializedName("tel")
    public final String tel;
    @SerializedName("fax")
    public final String fax;
    @SerializedName("mobileTel")
    public final String mobileTel;
    @SerializedName("email")
    public final String email;
    @SerializedName("mobileEmail")
    public final String mobileEmail;
    @SerializedName("memo")
    public final String memo;
    @SerializedName("usageCount")
    public final int usageCount;
    @SerializedName("lastUseDate")
    public final ZonedDateTime lastUseDate;

    /**
     * Reads the values strictly in the order writeToParcel wrote them, because readValue returns
     * whatever comes next. Adding, removing or moving a field on only one side shifts every later
     * value, which then either fails its cast with ClassCastException or lands in the wrong field.
     * All 25 values are read before any check runs, so a null is reported only after the whole
     * record has been consumed.
     */
    private AutoParcelGson_GetAddressListEntry(Parcel in) {
        // readValue gives a boxed Integer here; a null in this slot would throw
        // NullPointerException while unboxing, not one of the messages below.
        int contactId = (Integer) in.readValue(classLoader);
        String firstName = (String) in.readValue(classLoader);
        String lastName = (String) in.readValue(classLoader);
        String firstNameKatakana = (String) in.readValue(classLoader);
        String lastNameKatakana = (String) in.readValue(classLoader);
        GenderType gender = (GenderType) in.readValue(classLoader);
        LocalDate birthday = (LocalDate) in.readValue(classLoader);
        String relationId = (String) in.readValue(classLoader);
        String nationality = (String) in.readValue(classLoader);
        String organization = (String) in.readValue(classLoader);
        String jobTitle = (String) in.readValue(classLoader);
        String countryCode = (String) in.readValue(classLoader);
        String zip = (String) in.readValue(classLoader);
        String stateCode = (String) in.readValue(classLoader);
        String state = (String) in.readValue(classLoader);
        String city = (String) in.readValue(classLoader);
        String street = (String) in.readValue(classLoader);
        String tel = (String) in.readValue(classLoader);
        String fax = (String) in.readValue(classLoader);
        String mobileTel = (String) in.readValue(classLoader);
        String emailAddress = (String) in.readValue(classLoader);
        String mobileEmail = (String) in.readValue(classLoader);
        String memo = (String) in.readValue(classLoader);
        int usageCount = (Integer) in.readValue(classLoader);
        ZonedDateTime lastUseDate = (ZonedDateTime) in.readValue(classLoader);
        this.contactId = contactId;
        // Each check throws NullPointerException naming the value, so a parcel with any missing
        // required field yields no object at all. Several messages use other names than the
        // fields: tel is reported as telephoneNumber, fax as faxNumber, mobileTel as mobileNumber
        // and email as emailAddress.
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKana = firstNameKatakana;
        if (lastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKana = lastNameKatakana;
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        // Stored without a check, so null is a valid birthday.
        this.birthday = birthday;
        if (relationId == null) {
            throw new NullPointerException("Null relationId");
        }
        this.relationId = relationId;
        if (nationality == null) {
            throw new NullPointerException("Null nationality");
        }
        this.nationality = nationality;
        if (organization == null) {
            throw new NullPointerException("Null organization");
        }
        this.organization = organization;
        if (jobTitle == null) {
            throw new NullPointerException("Null jobTitle");
        }
        this.jobTitle = jobTitle;
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;
        if (zip == null) {
            throw new NullPointerException("Null zip");
        }
        this.zip = zip;
        if (stateCode == null) {
            throw new NullPointerException("Null stateCode");
        }
        this.stateCode = stateCode;
        if (state == null) {
            throw new NullPointerException("Null state");
        }
        this.state = state;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (street == null) {
            throw new NullPointerException("Null street");
        }
        this.street = street;
        if (tel == null) {
            throw new NullPointerException("Null telephoneNumber");
        }
        this.tel = tel;
        if (fax == null) {
            throw new NullPointerException("Null faxNumber");
        }
        this.fax = fax;
        if (mobileTel == null) {
            throw new NullPointerException("Null mobileNumber");
        }
        this.mobileTel = mobileTel;
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.email = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
        if (memo == null) {
            throw new NullPointerException("Null memo");
        }
        this.memo = memo;
        this.usageCount = usageCount;
        // lastUseDate, like birthday, may stay null.
        this.lastUseDate = lastUseDate;
    }

    /**
     * Each getter returns its field as stored. equals reads the other object only through these
     * getters, so it can compare against any GetAddressListEntry implementation.
     */
    @Override
    public int getContactId() {
        return contactId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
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
    public GenderType getGender() {
        return gender;
    }

    @Override
    public LocalDate getBirthday() {
        return birthday;
    }

    @Override
    public String getRelationId() {
        return relationId;
    }

    @Override
    public String getNationality() {
        return nationality;
    }

    @Override
    public String getOrganization() {
        return organization;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getZip() {
        return zip;
    }

    @Override
    public String getStateCode() {
        return stateCode;
    }

    @Override
    public String getState() {
        return state;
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
    public String getTel() {
        return tel;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public String getMobileTel() {
        return mobileTel;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getMobileEmail() {
        return mobileEmail;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public int getUsageCount() {
        return usageCount;
    }

    @Override
    public ZonedDateTime getLastUseDate() {
        return lastUseDate;
    }

    /**
     * Lists every field in declaration order. Some labels differ from the field names
     * (firstNameKatakana, lastNameKatakana, telephoneNumber, faxNumber, mobileNumber,
     * emailAddress), so a search of logged output must use these labels.
     */
    @Override
    public String toString() {
        return "GetAddressListEntry{"
                + "contactId=" + contactId + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "firstNameKatakana=" + firstNameKana + ", "
                + "lastNameKatakana=" + lastNameKana + ", "
                + "gender=" + gender + ", "
                + "birthday=" + birthday + ", "
                + "relationId=" + relationId + ", "
                + "nationality=" + nationality + ", "
                + "organization=" + organization + ", "
                + "jobTitle=" + jobTitle + ", "
                + "countryCode=" + countryCode + ", "
                + "zip=" + zip + ", "
                + "stateCode=" + stateCode + ", "
                + "state=" + state + ", "
                + "city=" + city + ", "
                + "street=" + street + ", "
                + "telephoneNumber=" + tel + ", "
                + "faxNumber=" + fax + ", "
                + "mobileNumber=" + mobileTel + ", "
                + "emailAddress=" + email + ", "
                + "mobileEmail=" + mobileEmail + ", "
                + "memo=" + memo + ", "
                + "usageCount=" + usageCount + ", "
                + "lastUseDate=" + lastUseDate
                + "}";
    }

    /**
     * Accepts any GetAddressListEntry, not only this class. Fields the constructor keeps non-null
     * are compared with a direct equals call. birthday and lastUseDate use a null-aware test, so
     * two nulls match and a null never equals a date. The && chain stops at the first field that
     * differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetAddressListEntry) {
            GetAddressListEntry that = (GetAddressListEntry) o;
            return (this.contactId == that.getContactId())
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstNameKana.equals(that.getFirstNameKana()))
                    && (this.lastNameKana.equals(that.getLastNameKana()))
                    && (this.gender.equals(that.getGender()))
                    && ((this.birthday == null) ? (that.getBirthday() == null) : this.birthday.equals(that.getBirthday()))
                    && (this.relationId.equals(that.getRelationId()))
                    && (this.nationality.equals(that.getNationality()))
                    && (this.organization.equals(that.getOrganization()))
                    && (this.jobTitle.equals(that.getJobTitle()))
                    && (this.countryCode.equals(that.getCountryCode()))
                    && (this.zip.equals(that.getZip()))
                    && (this.stateCode.equals(that.getStateCode()))
                    && (this.state.equals(that.getState()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.tel.equals(that.getTel()))
                    && (this.fax.equals(that.getFax()))
                    && (this.mobileTel.equals(that.getMobileTel()))
                    && (this.email.equals(that.getEmail()))
                    && (this.mobileEmail.equals(that.getMobileEmail()))
                    && (this.memo.equals(that.getMemo()))
                    && (this.usageCount == that.getUsageCount())
                    && ((this.lastUseDate == null) ? (that.getLastUseDate() == null) : this.lastUseDate.equals(that.getLastUseDate()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
     * the field's value, so both the values and their order shape the result. int fields are XORed
     * directly, and a null birthday or lastUseDate adds 0. Overflow in the multiplications wraps
     * silently as Java int arithmetic does. Example: with contactId 5, the first step gives 1 *
     * 1000003 ^ 5 = 1000006.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.contactId;
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKana.hashCode();
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        h ^= (this.birthday == null) ? 0 : this.birthday.hashCode();
        h *= 1000003;
        h ^= this.relationId.hashCode();
        h *= 1000003;
        h ^= this.nationality.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        h *= 1000003;
        h ^= this.jobTitle.hashCode();
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.stateCode.hashCode();
        h *= 1000003;
        h ^= this.state.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.tel.hashCode();
        h *= 1000003;
        h ^= this.fax.hashCode();
        h *= 1000003;
        h ^= this.mobileTel.hashCode();
        h *= 1000003;
        h ^= this.email.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        h *= 1000003;
        h ^= this.memo.hashCode();
        h *= 1000003;
        h ^= this.usageCount;
        h *= 1000003;
        h ^= (this.lastUseDate == null) ? 0 : this.lastUseDate.hashCode();
        return h;
    }

    /**
     * writeValue tags each value with its type so that readValue can rebuild it. The field order
     * here is the contract the private constructor reads against. The int fields are boxed to
     * Integer, a null birthday or lastUseDate is written as a null value, and flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contactId);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(firstNameKana);
        dest.writeValue(lastNameKana);
        dest.writeValue(gender);
        dest.writeValue(birthday);
        dest.writeValue(relationId);
        dest.writeValue(nationality);
        dest.writeValue(organization);
        dest.writeValue(jobTitle);
        dest.writeValue(countryCode);
        dest.writeValue(zip);
        dest.writeValue(stateCode);
        dest.writeValue(state);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(tel);
        dest.writeValue(fax);
        dest.writeValue(mobileTel);
        dest.writeValue(email);
        dest.writeValue(mobileEmail);
        dest.writeValue(memo);
        dest.writeValue(usageCount);
        dest.writeValue(lastUseDate);
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends GetAddressListEntry.BaseBuilder {
        public Builder() {
            new BitSet();
        }
    }

}
