/*
 * Holds four card details, cardName, cardNumber, cardExp and cardOwner, all as strings, as an
 * immutable value that Gson fills from the matching JSON keys and Android passes as a Parcelable.
 * writeToParcel writes the four strings in order. The private constructor, reached through
 * CREATOR, reads them back in that order and throws NullPointerException if any of them is null.
 * equals and hashCode compare all four strings, and toString prints every one of them.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetCreditResult extends GetCreditResult {

    public static final Parcelable.Creator<AutoParcelGson_GetCreditResult> CREATOR = new
            Parcelable.Creator<AutoParcelGson_GetCreditResult>() {
        @Override
        public AutoParcelGson_GetCreditResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetCreditResult(in);
        }

        @Override
        public AutoParcelGson_GetCreditResult[] newArray(int size) {
            return new AutoParcelGson_GetCreditResult[size];
        }
    };
    public static final ClassLoader classLoader = AutoParcelGson_GetCreditResult.class.getClassLoader();
    @SerializedName("cardName")
    public final String cardName;
    @SerializedName("cardNumber")
    public final String cardNumber;
    /**
     * Kept as the string received; nothing here parses or checks its format.
     */
    @SerializedName("cardExp")
    public final String cardExp;
    @SerializedName("cardOwner")
    public final String cardOwner;

    /**
     * Reads the four strings in writeToParcel's order before checking any of them; a null in any
     * slot stops construction with a message naming that field.
     */
    private AutoParcelGson_GetCreditResult(Parcel in) {
        String cardName = (String) in.readValue(classLoader);
        String cardNumber = (String) in.readValue(classLoader);
        String cardExp = (String) in.readValue(classLoader);
        String cardOwner = (String) in.readValue(classLoader);
        if (cardName == null) {
            throw new NullPointerException("Null cardName");
        }
        this.cardName = cardName;
        if (cardNumber == null) {
            throw new NullPointerException("Null cardNumber");
        }
        this.cardNumber = cardNumber;
        if (cardExp == null) {
            throw new NullPointerException("Null cardExp");
        }
        this.cardExp = cardExp;
        if (cardOwner == null) {
            throw new NullPointerException("Null cardOwner");
        }
        this.cardOwner = cardOwner;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getCardExp() {
        return cardExp;
    }

    @Override
    public String getCardOwner() {
        return cardOwner;
    }

    @Override
    public String toString() {
        return "GetCreditResult{"
                + "cardName=" + cardName + ", "
                + "cardNumber=" + cardNumber + ", "
                + "cardExp=" + cardExp + ", "
                + "cardOwner=" + cardOwner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetCreditResult) {
            GetCreditResult that = (GetCreditResult) o;
            // Matches any GetCreditResult whose four getters return strings equal to these,
            // compared exactly and case-sensitively by String.equals.
            return (this.cardName.equals(that.getCardName()))
                    && (this.cardNumber.equals(that.getCardNumber()))
                    && (this.cardExp.equals(that.getCardExp()))
                    && (this.cardOwner.equals(that.getCardOwner()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each of the four strings in turn, h is multiplied by 1000003 and then XORed with
        // that string's hashCode. With cardName first, the first step gives 1000003 ^
        // cardName.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.cardName.hashCode();
        h *= 1000003;
        h ^= this.cardNumber.hashCode();
        h *= 1000003;
        h ^= this.cardExp.hashCode();
        h *= 1000003;
        h ^= this.cardOwner.hashCode();
        return h;
    }

    /**
     * The order cardName, cardNumber, cardExp, cardOwner must match the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cardName);
        dest.writeValue(cardNumber);
        dest.writeValue(cardExp);
        dest.writeValue(cardOwner);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends GetCreditResult.BaseBuilder {
        public Builder() {
            new BitSet();
        }
    }

}
