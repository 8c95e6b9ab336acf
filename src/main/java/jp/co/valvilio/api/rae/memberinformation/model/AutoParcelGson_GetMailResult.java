/*
 * Holds an immutable pair of mail address strings that Gson fills from the emailAddress and
 * mobileEmail keys, and that Android can pass in a Parcel. Both strings are written to the Parcel
 * and read back in the same order. The Parcel constructor refuses null for either one, so a round
 * trip yields an object that is equal to the original.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetMailResult extends GetMailResult {

    @SerializedName("emailAddress")
    public final String emailAddress;
    @SerializedName("mobileEmail")
    public final String mobileEmail;

    @Override
    public String getPrimaryMail() {
        return emailAddress;
    }

    @Override
    public String getSecondaryMail() {
        return mobileEmail;
    }

    @Override
    public String toString() {
        return "GetMailResult{"
                + "emailAddress=" + emailAddress + ", "
                + "mobileEmail=" + mobileEmail
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetMailResult) {
            GetMailResult that = (GetMailResult) o;
            // Both fields of this object are dereferenced, so a null field throws
            // NullPointerException instead of returning false; the comparison is case-sensitive
            // String equality.
            return (this.emailAddress.equals(that.getPrimaryMail()))
                    && (this.mobileEmail.equals(that.getSecondaryMail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are folded in the same order that equals checks them: h = (h * 1000003) ^
        // hash. Equal objects therefore hash alike, and int overflow only wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.emailAddress.hashCode();
        h *= 1000003;
        h ^= this.mobileEmail.hashCode();
        return h;
    }
    public static final ClassLoader classLoader = AutoParcelGson_GetMailResult.class.getClassLoader();

    private AutoParcelGson_GetMailResult(Parcel in) {
        // The reads must follow writeToParcel's order: the first value is emailAddress and the
        // second is mobileEmail. Swapping either side silently exchanges the two addresses.
        String emailAddress = (String) in.readValue(classLoader);
        String mobileEmail = (String) in.readValue(classLoader);
        if (emailAddress == null) {
            throw new NullPointerException("Null emailAddress");
        }
        this.emailAddress = emailAddress;
        if (mobileEmail == null) {
            throw new NullPointerException("Null mobileEmail");
        }
        this.mobileEmail = mobileEmail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.mobileEmail);
    }

    /**
     * 0 means that no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name; createFromParcel delegates to the private constructor,
     * so its null checks apply to every unparcelled instance.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetMailResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetMailResult>() {
        @Override
        public AutoParcelGson_GetMailResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetMailResult(in);
        }

        @Override
        public AutoParcelGson_GetMailResult[] newArray(int size) {
            return new AutoParcelGson_GetMailResult[size];
        }
    };

    public static final class Builder extends GetMailResult.Builder {

        public Builder() {
            new BitSet();
        }

    }

}
