package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable name record with five required parts. None of them may be null, so a missing middle
 * name has to be given as some non-null string.
 */
@SuppressWarnings("unused")
public final class AutoParcelGson_GetNameResult extends GetNameResult {

    @SerializedName("lastName")
    public final String lastName;

    @SerializedName("firstName")
    public final String firstName;

    @SerializedName("firstNameKana")
    public final String firstNameKana;

    @SerializedName("lastNameKana")
    public final String lastNameKana;

    @SerializedName("middleName")
    public final String middleName;

    /**
     * Builder to initialize {@code AutoParcelGson_GetNameResult}.
     */
    public static final class Builder extends GetNameResult.GetNameResultBuilderBase {

        /**
         * Initializer for {@code AutoParcelGson_GetNameResult} builder.
         */
        @SuppressWarnings("unchecked")
        public Builder() {
            new BitSet();
        }
    }

    /**
     * Constructor for {@code AutoParcelGson_GetNameResult}.
     * This object will be initialized with the supplied parameters.
     *
     * @param lastName Last name.
     * @param firstName First name.
     * @param firstNameKatakana First name katakana.
     * @param lastNameKatakana Last name katakana.
     * @param middleName Middle name.
     */
    private AutoParcelGson_GetNameResult(
            String lastName,
            String firstName,
            String firstNameKatakana,
            String lastNameKatakana,
            String middleName) {
        // The constructor parameters and exception messages say Katakana, while the fields,
        // getters and serialized names say Kana. Both names refer to the same two fields.
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (firstNameKatakana == null) {
            throw new NullPointerException("Null firstNameKatakana");
        }
        this.firstNameKana = firstNameKatakana;
        if (lastNameKatakana == null) {
            throw new NullPointerException("Null lastNameKatakana");
        }
        this.lastNameKana = lastNameKatakana;
        if (middleName == null) {
            throw new NullPointerException("Null middleName");
        }
        this.middleName = middleName;
    }

    /**
     * Returns the last name of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return The last name.
     */
    @Override
    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the first name of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return The first name.
     */
    @Override
    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the first name katakana of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return The first name katakana.
     */
    @Override
    public String getFirstNameKana() {
        return firstNameKana;
    }

    /**
     * Returns the last name katakana of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return The last name katakana.
     */
    @Override
    public String getLastNameKana() {
        return lastNameKana;
    }

    /**
     * Returns the middle name of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return The middle name.
     */
    @Override
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Returns {@code true} if this {@code AutoParcelGson_GetNameResult} is the same as the
     * {@code paramObject} {@link Object} passed in. Implements the {@link Object#equals(Object)} method.
     * <p>
     * For {@code paramObject} to be the same as this one, it must be a {@link GetNameResult}, and its
     * fields must be equal to the fields of this object.
     *
     * @param paramObject The object to compare this {@code AutoParcelGson_GetNameResult} against.
     * @return Whether or not the two are equivalent.
     */
    @Override
    public boolean equals(Object paramObject) {
        // If it's pointing to the same address as the current object,
        // then it must be the same object.  Otherwise...
        return (paramObject == this) || (
                (paramObject instanceof GetNameResult) &&
                        (lastName.equals(((GetNameResult) paramObject).getLastName()) &&
                                firstName.equals(((GetNameResult) paramObject).getFirstName()) &&
                                firstNameKana.equals(((GetNameResult) paramObject).getFirstNameKana()) &&
                                lastNameKana.equals(((GetNameResult) paramObject).getLastNameKana()) &&
                                middleName.equals(((GetNameResult) paramObject).getMiddleName())));
    }

    /**
     * Returns a hash code for this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Hash over the five fields, in the same order equals compares them. Since none can be
        // null, there is no null branch. For example, hash is 1000003 before lastName.hashCode()
        // is XORed in.
        int hash = 1;
        hash *= 1000003;
        hash ^= lastName.hashCode();
        hash *= 1000003;
        hash ^= firstName.hashCode();
        hash *= 1000003;
        hash ^= firstNameKana.hashCode();
        hash *= 1000003;
        hash ^= lastNameKana.hashCode();
        hash *= 1000003;
        hash ^= middleName.hashCode();
        return hash;
    }

    /**
     * Returns a string representation of this {@code AutoParcelGson_GetNameResult} object.
     *
     * @return A string representation of this object.
     */
    @Override
    public String toString() {
        // The labels use the Katakana names even though the fields are the Kana ones. Anything
        // reading this output sees firstNameKatakana and lastNameKatakana.
        return "GetNameResult{" +
                "lastName=" + lastName + ", " +
                "firstName=" + firstName + ", " +
                "firstNameKatakana=" + firstNameKana + ", " +
                "lastNameKatakana=" + lastNameKana + ", " +
                "middleName=" + middleName +
                "}";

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
     * Writes this {@code AutoParcelGson_GetNameResult} object to the specified
     * {@link Parcel}.
     *
     * @param parcel The destination.
     * @param flags Parcelable flags.  Ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as the reads in the Parcel constructor. Both name pairs are written
        // first-then-last here, unlike the constructor parameter order.
        parcel.writeValue(lastName);
        parcel.writeValue(firstName);
        parcel.writeValue(firstNameKana);
        parcel.writeValue(lastNameKana);
        parcel.writeValue(middleName);
    }

    /**
     * The {@link Parcelable.Creator} to read objects from a {@link Parcel}.
     */
    public static final Parcelable.Creator<AutoParcelGson_GetNameResult> CREATOR =
            new Parcelable.Creator<AutoParcelGson_GetNameResult>() {
        @Override
        public AutoParcelGson_GetNameResult createFromParcel(Parcel parcel) {
            return new AutoParcelGson_GetNameResult(parcel);
        }

        @Override
        public AutoParcelGson_GetNameResult[] newArray(int size) {
            return new AutoParcelGson_GetNameResult[size];
        }
    };

    /**
     * Constructor to read objects from a {@link Parcel}.
     *
     * @param parcel The source.
     */
    private AutoParcelGson_GetNameResult(Parcel parcel) {
        // The five reads map positionally to lastName, firstName, the first Kana, the last Kana
        // and middleName. A null read throws NullPointerException.
        this(
                (String) parcel.readValue(CL),
                (String) parcel.readValue(CL),
                (String) parcel.readValue(CL),
                (String) parcel.readValue(CL),
                (String) parcel.readValue(CL));
    }

    /**
     * Read only while decoding a parcel, so declaring it after CREATOR does no harm.
     */
    public static final ClassLoader CL = AutoParcelGson_GetNameResult.class.getClassLoader();
}
