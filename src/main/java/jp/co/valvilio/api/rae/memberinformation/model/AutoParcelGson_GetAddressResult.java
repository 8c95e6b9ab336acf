/*
 * Holds one address, made of zip, prefecture, city, street and a separate fullAddress string, as
 * an immutable value that Gson fills from matching JSON keys and Android passes as a Parcelable.
 * writeToParcel writes the five strings in order. The private constructor, reached through
 * CREATOR, reads them back in the same order and throws NullPointerException if any of them is
 * null. equals and hashCode cover all five strings.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetAddressResult extends GetAddressResult {

    public static final Parcelable.Creator<AutoParcelGson_GetAddressResult> CREATOR = new
            Parcelable.Creator<AutoParcelGson_GetAddressResult>() {
        @Override
        public AutoParcelGson_GetAddressResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressResult(in);
        }

        @Override
        public AutoParcelGson_GetAddressResult[] newArray(int size) {
            return new AutoParcelGson_GetAddressResult[size];
        }
    };
    public static final ClassLoader classLoader = AutoParcelGson_GetAddressResult.class.getClassLoader();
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

    /**
     * All five values are read before any check, so the read order stays identical to
     * writeToParcel's. A null in any position stops construction with a message naming that field.
     */
    private AutoParcelGson_GetAddressResult(Parcel in) {
        String zip = (String) in.readValue(classLoader);
        String prefecture = (String) in.readValue(classLoader);
        String city = (String) in.readValue(classLoader);
        String street = (String) in.readValue(classLoader);
        String fullAddress = (String) in.readValue(classLoader);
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
    public String toString() {
        return "GetAddressResult{"
                + "zip=" + zip + ", "
                + "prefecture=" + prefecture + ", "
                + "city=" + city + ", "
                + "street=" + street + ", "
                + "fullAddress=" + fullAddress
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetAddressResult) {
            GetAddressResult that = (GetAddressResult) o;
            // fullAddress is compared as its own value, so two results with the same parts but
            // different fullAddress strings are unequal. The other side is read through its
            // getters, so any GetAddressResult can match.
            return (this.zip.equals(that.getZip()))
                    && (this.prefecture.equals(that.getPrefecture()))
                    && (this.city.equals(that.getCity()))
                    && (this.street.equals(that.getStreet()))
                    && (this.fullAddress.equals(that.getFullAddress()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each string in declaration order, h is multiplied by 1000003 and then XORed with
        // that string's hashCode. Because zip comes first, the first step gives 1000003 ^
        // zip.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.zip.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= this.street.hashCode();
        h *= 1000003;
        h ^= this.fullAddress.hashCode();
        return h;
    }

    /**
     * The order zip, prefecture, city, street, fullAddress must match the constructor's reads
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(zip);
        dest.writeValue(prefecture);
        dest.writeValue(city);
        dest.writeValue(street);
        dest.writeValue(fullAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends GetAddressResult.BaseBuilder {
        public Builder() {
            new BitSet();
        }
    }

}
