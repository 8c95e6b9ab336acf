/*
 * Holds the values used to create a member. The username and password must be non-null, and every
 * other field may be null. Values enter only through the private constructor, either directly or
 * via CREATOR, which rebuilds an instance from a Parcel in the order writeToParcel wrote it. The
 * overridden getters expose the fields under the base class's accessor names. equals compares
 * against any CreateMemberParam through those same getters, so the field-to-getter pairing in the
 * getters, equals and hashCode has to stay aligned.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

public final class AutoParcelGson_CreateMemberParam extends CreateMemberParam {

    public final String username;
    public final String password;
    public final String ipAddress;
    public final String registrationRoute;
    public final String clientMemberId;
    public final String securityParameters;
    public final UserProfile profile;
    public final UserAddress address;
    public final UserCard card;
    public final List<String> customParameters;

    public static final class Builder extends CreateMemberParam.CreateMemberParamBuilderBase {
        public Builder() {
            new BitSet();
        }
    }

    /**
     * Throws NullPointerException for a null username or password before storing them. Every other
     * argument is stored as passed, null included, and the list reference is kept as given, so
     * later changes to that list show through customParameters.
     */
    private AutoParcelGson_CreateMemberParam(
            String username,
            String password,
            String ipAddress,
            String registrationRoute,
            String clientMemberId,
            String securityParameters,
            UserProfile profile,
            UserAddress address,
            UserCard card,
            List<String> customParameters) {
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        if (password == null) {
            throw new NullPointerException("Null password");
        }
        this.password = password;
        this.ipAddress = ipAddress;
        this.registrationRoute = registrationRoute;
        this.clientMemberId = clientMemberId;
        this.securityParameters = securityParameters;
        this.profile = profile;
        this.address = address;
        this.card = card;
        this.customParameters = customParameters;
    }

    @Override
    public String getNickname() {
        return username;
    }

    /**
     * Returns the ipAddress field, and equals pairs ipAddress with the other object's
     * getPassword() the same way.
     */
    @Override
    public String getPassword() {
        return ipAddress;
    }

    /**
     * Returns the password field, which the constructor guarantees is non-null.
     */
    @Override
    public String getSecret() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CreateMemberParam and reads the other side only through its getters, so
        // another implementation whose getters return equal values compares equal.
        if (o instanceof CreateMemberParam) {
            CreateMemberParam that = (CreateMemberParam) o;
            // username and password are compared directly because the constructor forbids null
            // there. The other fields use a null-safe check where two nulls count as equal, and
            // the chain stops at the first mismatch.
            return (this.username.equals(that.getNickname()))
                    && (this.password.equals(that.getSecret()))
                    && ((this.ipAddress == null) ? (that.getPassword() == null) : this.ipAddress.equals(that.getPassword()))
                    && ((this.registrationRoute == null) ? (that.getPhone() == null) : this.registrationRoute.equals(that.getPhone()))
                    && ((this.clientMemberId == null) ? (that.getCardholderName() == null) : this.clientMemberId.equals(that.getCardholderName()))
                    && ((this.securityParameters == null) ? (that.getMobile() == null) : this.securityParameters.equals(that.getMobile()))
                    && ((this.profile == null) ? (that.getUserProfile() == null) : this.profile.equals(that.getUserProfile()))
                    && ((this.address == null) ? (that.getUserAddress() == null) : this.address.equals(that.getUserAddress()))
                    && ((this.card == null) ? (that.getUserCard() == null) : this.card.equals(that.getUserCard()))
                    && ((this.customParameters == null) ? (that.getAddressList() == null) : this.customParameters.equals(that.getAddressList()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order as equals. Each step multiplies by 1000003 and XORs
        // in the field's hash, or 0 for null, wrapping on int overflow. For example, after
        // username h is 1000003 ^ username.hashCode(), and a null ipAddress then only multiplies h
        // by 1000003.
        int h = 1;
        h *= 1000003;
        h ^= this.username.hashCode();
        h *= 1000003;
        h ^= this.password.hashCode();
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
        h *= 1000003;
        h ^= (this.address == null) ? 0 : this.address.hashCode();
        h *= 1000003;
        h ^= (this.card == null) ? 0 : this.card.hashCode();
        h *= 1000003;
        h ^= (this.customParameters == null) ? 0 : this.customParameters.hashCode();
        return h;
    }

    /**
     * Returns registrationRoute, which equals matches against the other object's getPhone().
     */
    @Override
    public String getPhone() {
        return registrationRoute;
    }

    @Override
    public String getMobile() {
        return securityParameters;
    }

    /**
     * Returns clientMemberId, which equals matches against the other object's getCardholderName().
     */
    @Override
    public String getCardholderName() {
        return clientMemberId;
    }

    @Override
    public UserProfile getUserProfile() {
        return profile;
    }

    @Override
    public UserAddress getUserAddress() {
        return address;
    }

    @Override
    public UserCard getUserCard() {
        return card;
    }

    /**
     * Returns the stored customParameters list itself, so callers see and can change the same
     * list.
     */
    @Override
    public List<String> getAddressList() {
        return customParameters;
    }

    @Override
    public String toString() {
        // The password always prints as **** here, because the constructor rejects null. Every
        // other field prints through its own toString, or as null.
        return "CreateMemberParam{"
                + "username=" + username + ", "
                + "password=" + ((password == null) ? null : "****") + ", "
                + "ipAddress=" + ipAddress + ", "
                + "registrationRoute=" + registrationRoute + ", "
                + "clientMemberId=" + clientMemberId + ", "
                + "securityParameters=" + securityParameters + ", "
                + "profile=" + profile + ", "
                + "address=" + address + ", "
                + "card=" + card + ", "
                + "customParameters=" + customParameters
                + "}";
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so nulls and the model objects
        // round-trip. This write order must match the reads in the Parcel constructor.
        dest.writeValue(this.username);
        dest.writeValue(this.password);
        dest.writeValue(this.ipAddress);
        dest.writeValue(this.registrationRoute);
        dest.writeValue(this.clientMemberId);
        dest.writeValue(this.securityParameters);
        dest.writeValue(this.profile);
        dest.writeValue(this.address);
        dest.writeValue(this.card);
        dest.writeValue(this.customParameters);
    }

    public static final Parcelable.Creator<AutoParcelGson_CreateMemberParam> CREATOR
            = new Parcelable.Creator<AutoParcelGson_CreateMemberParam>() {
        @Override
        public AutoParcelGson_CreateMemberParam createFromParcel(Parcel in) {
            return new AutoParcelGson_CreateMemberParam(in);
        }

        @Override
        public AutoParcelGson_CreateMemberParam[] newArray(int size) {
            return new AutoParcelGson_CreateMemberParam[size];
        }
    };

    /**
     * Reads the ten values back in the order writeToParcel wrote them and hands them to the main
     * constructor, so a parcel carrying a null username or password throws NullPointerException
     * here. The List cast is unchecked, so element types are not verified.
     */
    private AutoParcelGson_CreateMemberParam(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (UserProfile) in.readValue(CL),
                (UserAddress) in.readValue(CL),
                (UserCard) in.readValue(CL),
                (List<String>) in.readValue(CL)
        );
    }

    /**
     * Class loader passed to readValue so the model types stored in a parcel can be resolved when
     * an instance is read back.
     */
    public static final ClassLoader CL = AutoParcelGson_CreateMemberParam.class.getClassLoader();

}
