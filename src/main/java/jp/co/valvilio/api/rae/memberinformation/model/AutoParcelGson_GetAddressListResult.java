/*
 * Wraps the list of address entries in an address-list response so that Gson can fill it from the
 * JSON key contacts and Android can pass it as a Parcelable. writeToParcel writes the whole list
 * as one value, and the private constructor reads it back through CREATOR and rejects a null list.
 * equals and hashCode depend only on that list.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetAddressListResult extends GetAddressListResult {

    public static final Parcelable.Creator<AutoParcelGson_GetAddressListResult> CREATOR = new
            Parcelable.Creator<AutoParcelGson_GetAddressListResult>() {
        @Override
        public AutoParcelGson_GetAddressListResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetAddressListResult(in);
        }

        @Override
        public AutoParcelGson_GetAddressListResult[] newArray(int size) {
            return new AutoParcelGson_GetAddressListResult[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcelGson_GetAddressListResult.class.getClassLoader();

    @SerializedName("contacts")
    public final List<GetAddressListEntry> contacts;

    private AutoParcelGson_GetAddressListResult(Parcel in) {
        // readValue rebuilds the list and each element, and the class loader lets Parcel find the
        // entries' Parcelable class. The cast is unchecked, so element types are not verified
        // here.
        List<GetAddressListEntry> contacts = (List<GetAddressListEntry>) in.readValue(classLoader);
        if (contacts == null) {
            throw new NullPointerException("Null contacts");
        }
        this.contacts = contacts;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Override
    public List<GetAddressListEntry> getAddresses() {
        return contacts;
    }

    @Override
    public String toString() {
        return "GetAddressListResult{"
                + "contacts=" + contacts
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetAddressListResult) {
            GetAddressListResult that = (GetAddressListResult) o;
            return (this.contacts.equals(that.getAddresses()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: an empty list has List.hashCode() of 1, so h = (1 * 1000003) ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= this.contacts.hashCode();
        return h;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contacts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends GetAddressListResult.Builder {
        public Builder() {
            new BitSet();
        }
    }

}
