package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable result of a member lookup. All four parts are required and never null. The lists may
 * be empty.
 */
@SuppressWarnings("unused")
public final class AutoParcelGson_GetMemberResult extends GetMemberResult {

    @SerializedName("auth")
    public final UserAuth auth;

    @SerializedName("profile")
    public final UserProfile profile;

    @SerializedName("addresses")
    public final List<UserAddress> addresses;

    @SerializedName("cards")
    public final List<UserCard> cards;

    /**
     * Builder to initialize {@code AutoParcelGson_GetMemberResult}.
     */
    public static final class Builder extends GetMemberResult.GetMemberResultBuilderBase {

        /**
         * Initializer for {@code AutoParcelGson_GetMemberResult} builder.
         */
        @SuppressWarnings("unchecked")
        public Builder() {
            new BitSet();
        }
    }

    /**
     * Constructor for {@code AutoParcelGson_GetMemberResult}.
     * This object will be initialized with the supplied parameters.
     *
     * @param auth Auth.
     * @param profile Profile.
     * @param addresses Addresses.
     * @param cards Cards.
     */
    private AutoParcelGson_GetMemberResult(
            UserAuth auth,
            UserProfile profile,
            List<UserAddress> addresses,
            List<UserCard> cards) {
        // These checks keep every field non-null, which equals, hashCode and toString rely on. An
        // empty list passes. A null one throws NullPointerException, including when it comes from
        // a parcel.
        if (auth == null) {
            throw new NullPointerException("Null auth");
        }
        this.auth = auth;
        if (profile == null) {
            throw new NullPointerException("Null profile");
        }
        this.profile = profile;
        if (addresses == null) {
            throw new NullPointerException("Null addresses");
        }
        this.addresses = addresses;
        if (cards == null) {
            throw new NullPointerException("Null cards");
        }
        this.cards = cards;
    }

    /**
     * Returns the {@link UserAuth} of this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return The {@link UserAuth}.
     */
    @Override
    public UserAuth getAuth() {
        return auth;
    }

    /**
     * Returns the {@link UserProfile} of this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return The {@link UserProfile}.
     */
    @Override
    public UserProfile getProfile() {
        return profile;
    }

    /**
     * Returns the addresses of this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return The addresses.
     */
    @Override
    public List<UserAddress> getAddresses() {
        return addresses;
    }

    /**
     * Returns the cards of this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return The cards.
     */
    @Override
    public List<UserCard> getCards() {
        return cards;
    }

    /**
     * Returns {@code true} if this {@code AutoParcelGson_GetMemberResult} is the same as the
     * {@code paramObject} {@link Object} passed in. Implements the {@link Object#equals(Object)} method.
     * <p>
     * For {@code paramObject} to be the same as this one, it must be a {@link GetMemberResult}, and its
     * fields must be equal to the fields of this object.
     *
     * @param paramObject The object to compare this {@code AutoParcelGson_GetMemberResult} against.
     * @return Whether or not the two are equivalent.
     */
    @Override
    public boolean equals(Object paramObject) {
        // If it's pointing to the same address as the current object,
        // then it must be the same object.  Otherwise...
        return (paramObject == this) || (
                (paramObject instanceof GetMemberResult) &&
                        (auth.equals(((GetMemberResult) paramObject).getAuth()) &&
                                profile.equals(((GetMemberResult) paramObject).getProfile()) &&
                                addresses.equals(((GetMemberResult) paramObject).getAddresses()) &&
                                cards.equals(((GetMemberResult) paramObject).getCards())));
    }

    /**
     * Returns a hash code for this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Hash over the same four fields that equals compares, in the same order. For example,
        // hash is 1000003 before auth.hashCode() is XORed in. It is then multiplied again for each
        // later field, and overflow wraps.
        int hash = 1;
        hash *= 1000003;
        hash ^= auth.hashCode();
        hash *= 1000003;
        hash ^= profile.hashCode();
        hash *= 1000003;
        hash ^= addresses.hashCode();
        hash *= 1000003;
        hash ^= cards.hashCode();
        return hash;
    }

    /**
     * Returns a string representation of this {@code AutoParcelGson_GetMemberResult} object.
     *
     * @return A string representation of this object.
     */
    @Override
    public String toString() {
        return "GetMemberResult{auth=" + auth + ", profile=" + profile +
                ", addresses=" + addresses + ", cards=" + cards + '}';

    }

    /**
     * Always returns {@code 0}.
     *
     * @return Always returns {@code 0}.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this {@code AutoParcelGson_GetMemberResult} object to the specified
     * {@link Parcel}.
     *
     * @param parcel The destination.
     * @param flags Parcelable flags.  Ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor below.
        parcel.writeValue(auth);
        parcel.writeValue(profile);
        parcel.writeValue(addresses);
        parcel.writeValue(cards);
    }

    /**
     * The {@link Parcelable.Creator} to read objects from a {@link Parcel}.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetMemberResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetMemberResult>() {
        @Override
        public AutoParcelGson_GetMemberResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetMemberResult(parcel);
        }

        @Override
        public AutoParcelGson_GetMemberResult[] newArray(int size) {
            return new AutoParcelGson_GetMemberResult[size];
        }
    };

    /**
     * Constructor to read objects from a {@link Parcel}.
     *
     * @param parcel The source.
     */
    private AutoParcelGson_GetMemberResult(Parcel parcel) {
        // Values are read back with CL in write order. The list casts are unchecked, so the
        // element types are not verified here. A null value in the parcel makes the main
        // constructor throw.
        this(
                (UserAuth) parcel.readValue(CL),
                (UserProfile) parcel.readValue(CL),
                (List<UserAddress>) parcel.readValue(CL),
                (List<UserCard>) parcel.readValue(CL));
    }

    /**
     * Used only when a parcel is decoded, so declaring it after CREATOR does no harm.
     */
    public static final ClassLoader CL = AutoParcelGson_GetMemberResult.class.getClassLoader();
}
