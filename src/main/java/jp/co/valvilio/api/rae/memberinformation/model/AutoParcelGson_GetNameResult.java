/*
 * Holds an immutable set of five name strings, the nickname, last and first names and their
 * katakana forms, which Gson maps from JSON keys and Android can pass in a Parcel. writeToParcel
 * writes the five strings in declaration order. The private constructor, reached through CREATOR,
 * reads them back in exactly that order and throws NullPointerException naming the first one that
 * is null. equals compares against any GetNameResult through its accessors, and hashCode folds the
 * same five fields in the same order.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetNameResult extends GetNameResult {

    @SerializedName("nickName")
    public final String nickName;
    @SerializedName("lastName")
    public final String lastName;
    @SerializedName("firstName")
    public final String firstName;
    @SerializedName("firstNameKataKana")
    public final String firstNameKataKana;
    @SerializedName("lastNameKataKana")
    public final String lastNameKataKana;

    @Override
    public String getNickName() {
        return nickName;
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
    public String toString() {
        // The labels use the spellings nickname and Katakana, which differ in case from the field
        // names; keep this in mind when matching log output against fields.
        return "GetNameResult{"
                + "nickname=" + nickName + ", "
                + "lastName=" + lastName + ", "
                + "firstName=" + firstName + ", "
                + "firstNameKatakana=" + firstNameKataKana + ", "
                + "lastNameKatakana=" + lastNameKataKana
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetNameResult) {
            GetNameResult that = (GetNameResult) o;
            // The comparison goes through the other object's accessors, so any GetNameResult with
            // the same five strings counts as equal. Each field of this object is dereferenced,
            // and a null one throws NullPointerException.
            return (this.nickName.equals(that.getNickName()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.firstNameKataKana.equals(that.getFirstNameKataKana()))
                    && (this.lastNameKataKana.equals(that.getLastNameKataKana()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // h starts at 1, and each step multiplies by 1000003 and then XORs in one field's hash.
        // Field order therefore matters: swapping the first and last names normally changes the
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= this.nickName.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.firstNameKataKana.hashCode();
        h *= 1000003;
        h ^= this.lastNameKataKana.hashCode();
        return h;
    }
    public static final ClassLoader classLoader = AutoParcelGson_GetNameResult.class.getClassLoader();

    private AutoParcelGson_GetNameResult(Parcel in) {
        // All five reads come before any null check and follow writeToParcel's order. Reordering
        // either side shifts names into the wrong fields without any error.
        String nickName = (String) in.readValue(classLoader);
        String lastName = (String) in.readValue(classLoader);
        String firstName = (String) in.readValue(classLoader);
        String firstNameKataKana = (String) in.readValue(classLoader);
        String lastNameKataKana = (String) in.readValue(classLoader);
        // The checks run in field order, so the exception names the first null among the five
        // values.
        if (nickName == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickName = nickName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (firstNameKataKana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKataKana = firstNameKataKana;
        if (lastNameKataKana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKataKana = lastNameKataKana;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.nickName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstName);
        dest.writeValue(this.firstNameKataKana);
        dest.writeValue(this.lastNameKataKana);
    }

    @Override
    public int describeContents() {
        // 0 means the written data contains no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, and createFromParcel delegates
     * to the private constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetNameResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetNameResult>() {
        @Override
        public AutoParcelGson_GetNameResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetNameResult(in);
        }

        @Override
        public AutoParcelGson_GetNameResult[] newArray(int size) {
            return new AutoParcelGson_GetNameResult[size];
        }
    };

    public static final class Builder extends GetNameResult.AbstractBuilder {

        public Builder() {
            new BitSet();
        }

    }

}
