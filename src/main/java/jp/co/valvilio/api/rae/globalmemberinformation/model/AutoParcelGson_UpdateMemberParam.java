/*
 * Holds the values used to update a member, and all seven fields may be null because the
 * constructor stores its arguments without checks. equals compares against any UpdateMemberParam
 * through its getters with null-safe checks, and hashCode combines the same seven fields in the
 * same order. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that order through the private Parcel constructor, which hands them to the main constructor.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

public final class AutoParcelGson_UpdateMemberParam extends UpdateMemberParam {

    public final String username;
    public final String password;
    public final String ipAddress;
    public final String registrationRoute;
    public final String clientMemberId;
    public final String securityParameters;
    public final UserProfile profile;

    public static final class Builder extends UpdateMemberParam.UpdateMemberParamBuilderBase {
        public Builder() {
            new BitSet();
        }
    }

    /**
     * No argument is checked, so any field, password included, can be null, and every comparison
     * and hash below has to tolerate that.
     */
    private AutoParcelGson_UpdateMemberParam(
            String username,
            String password,
            String ipAddress,
            String registrationRoute,
            String clientMemberId,
            String securityParameters,
            UserProfile profile) {
        this.username = username;
        this.password = password;
        this.ipAddress = ipAddress;
        this.registrationRoute = registrationRoute;
        this.clientMemberId = clientMemberId;
        this.securityParameters = securityParameters;
        this.profile = profile;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        // Returns the password as stored, which may be null.
        return password;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public String getRegistrationRoute() {
        return registrationRoute;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any UpdateMemberParam and reads its values only through getters, so a different
        // implementation with equal getter values compares equal.
        if (o instanceof UpdateMemberParam) {
            UpdateMemberParam that = (UpdateMemberParam) o;
            // Each pair is null-safe: two nulls are equal, and null against a value is not. The
            // chain stops at the first mismatch.
            return ((this.username == null) ? (that.getUsername() == null) : this.username.equals(that.getUsername()))
                    && ((this.password == null) ? (that.getPassword() == null) : this.password.equals(that.getPassword()))
                    && ((this.ipAddress == null) ? (that.getIpAddress() == null) : this.ipAddress.equals(that.getIpAddress()))
                    && ((this.registrationRoute == null) ? (that.getRegistrationRoute() == null) : this.registrationRoute.equals(that.getRegistrationRoute()))
                    && ((this.clientMemberId == null) ? (that.getClientMemberId() == null) : this.clientMemberId.equals(that.getClientMemberId()))
                    && ((this.securityParameters == null) ? (that.getSecurityParameters() == null) : this.securityParameters.equals(that.getSecurityParameters()))
                    && ((this.profile == null) ? (that.getProfile() == null) : this.profile.equals(that.getProfile()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals. Each step multiplies by 1000003 and XORs in
        // the field hash, or 0 for null, wrapping on int overflow. An instance with every field
        // null therefore hashes to 1 multiplied by 1000003 seven times, modulo 2^32.
        int h = 1;
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.password == null) ? 0 : this.password.hashCode();
        h *= 1000003;
        h ^= (this.ipAddress == null) ? 0 : this.ipAddress.hashCode();
        h *= 1000003;
        h ^= (this.registrationRoute == null) ? 0 : this.registrationRoute.hashCode();
        h *= 1000003;
        h ^= (this.clientMemberId == null) ? 0 : this.clientMemberId.hashCode();
        h *= 1000003;
        h ^= (this.securityParameters == null) ? 0 : this.securityParameters.hashCode();
        h *= 1000003;
        h ^= (this.profile == null) ? 0 : this.profile.hashCode();
        return h;
    }

    @Override
    public String getClientMemberId() {
        return clientMemberId;
    }

    @Override
    public String getSecurityParameters() {
        return securityParameters;
    }

    @Override
    public UserProfile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        // The password prints as **** only when set, and a null password prints as null, so the
        // output shows whether one is present without revealing it.
        return "UpdateMemberParam{"
                + "username=" + username + ", "
                + "password=" + ((password == null) ? null : "****") + ", "
                + "ipAddress=" + ipAddress + ", "
                + "registrationRoute=" + registrationRoute + ", "
                + "clientMemberId=" + clientMemberId + ", "
                + "securityParameters=" + securityParameters + ", "
                + "profile=" + profile
                + "}";
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also encodes nulls, so every field round-trips. The Parcel constructor reads
        // them back in exactly this order, so the two must change together.
        dest.writeValue(this.username);
        dest.writeValue(this.password);
        dest.writeValue(this.ipAddress);
        dest.writeValue(this.registrationRoute);
        dest.writeValue(this.clientMemberId);
        dest.writeValue(this.securityParameters);
        dest.writeValue(this.profile);
    }

    public static final Parcelable.Creator<AutoParcelGson_UpdateMemberParam> CREATOR
            = new Parcelable.Creator<AutoParcelGson_UpdateMemberParam>() {
        @Override
        public AutoParcelGson_UpdateMemberParam createFromParcel(Parcel in) {
            return new AutoParcelGson_UpdateMemberParam(in);
        }

        @Override
        public AutoParcelGson_UpdateMemberParam[] newArray(int size) {
            return new AutoParcelGson_UpdateMemberParam[size];
        }
    };

    /**
     * Reads seven values in the order they were written and delegates to the main constructor.
     * Because that constructor accepts nulls, any null that was written comes back as null.
     */
    private AutoParcelGson_UpdateMemberParam(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (UserProfile) in.readValue(CL)
        );
    }

    /**
     * Class loader passed to readValue so the UserProfile stored in a parcel can be resolved when
     * an instance is read back.
     */
    public static final ClassLoader CL = AutoParcelGson_UpdateMemberParam.class.getClassLoader();

}
