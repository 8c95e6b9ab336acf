/*
 * Holds three phone-number strings read from the JSON keys "tel", "keitai" and "fax";
 * writeToParcel and the Parcel constructor move them in the same order, and equals and hashCode
 * treat each as nullable.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

/**
 * Immutable GetTelephoneResult value, filled by Gson and passable in a Parcel. The Parcel
 * constructor accepts null for any of the three numbers.
 */
public final class AutoParcelGson_GetTelephoneResult extends GetTelephoneResult {

    /**
     * Android looks up this field by name to rebuild instances; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetTelephoneResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetTelephoneResult>() {
        @Override
        public AutoParcelGson_GetTelephoneResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetTelephoneResult(in);
        }

        @Override
        public AutoParcelGson_GetTelephoneResult[] newArray(int size) {
            return new AutoParcelGson_GetTelephoneResult[size];
        }
    };
    public static final ClassLoader CL = AutoParcelGson_GetTelephoneResult.class.getClassLoader();
    @SerializedName("tel")
    public final String telephoneNumber;
    @SerializedName("keitai")
    public final String mobileNumber;
    @SerializedName("fax")
    public final String faxNumber;

    /**
     * Unlike the larger results, this constructor stores nulls as read, in the order writeToParcel
     * writes them; reordering either side would swap numbers between fields.
     */
    public AutoParcelGson_GetTelephoneResult(Parcel in) {
        String telephoneNumber = (String) in.readValue(CL);
        String mobileNumber = (String) in.readValue(CL);
        String faxNumber = (String) in.readValue(CL);
        this.telephoneNumber = telephoneNumber;
        this.mobileNumber = mobileNumber;
        this.faxNumber = faxNumber;
    }

    /**
     * Returns the field named telephoneNumber, so equals compares that field against the other
     * object's getPhoneNumber.
     */
    @Override
    public String getPhoneNumber() {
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
        return "GetTelephoneResult{"
            + "telephoneNumber=" + telephoneNumber
            + ", mobileNumber=" + mobileNumber
            + ", faxNumber=" + faxNumber
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GetTelephoneResult is equal when its three getters return equal strings. A null
        // field is equal only to a null value.
        if (o instanceof GetTelephoneResult) {
            GetTelephoneResult that = (GetTelephoneResult) o;
            return (this.telephoneNumber == null ? that.getPhoneNumber() == null : this.telephoneNumber.equals(that.getPhoneNumber()))
                    && (this.mobileNumber == null ? that.getMobileNumber() == null : this.mobileNumber.equals(that.getMobileNumber()))
                    && (this.faxNumber == null ? that.getFaxNumber() == null : this.faxNumber.equals(that.getFaxNumber()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs each field's hash in turn, with a null field contributing
        // 0. This keeps the rule that values equal under equals, nulls included, produce equal
        // hashes.
        int h = 1;
        h *= 1000003;
        h ^= (telephoneNumber == null) ? 0 : telephoneNumber.hashCode();
        h *= 1000003;
        h ^= (mobileNumber == null) ? 0 : mobileNumber.hashCode();
        h *= 1000003;
        h ^= (faxNumber == null) ? 0 : faxNumber.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the read order of the Parcel constructor; writeValue tags each string or null so
        // that readValue restores it.
        dest.writeValue(this.telephoneNumber);
        dest.writeValue(this.mobileNumber);
        dest.writeValue(this.faxNumber);
    }

    public static final class Builder extends GetTelephoneResult.Builder {
        public Builder() {
            new BitSet();
        }
    }

}
