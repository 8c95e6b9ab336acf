/*
 * Holds gender, an optional birth date, a nickname and a prefecture as an immutable value that
 * Gson fills from JSON and Android passes as a Parcelable. writeToParcel and the private
 * constructor move the four values through a Parcel in the same order, and only the birth date may
 * be null. The getters expose nickName and prefecture under the names getPrimaryText and
 * getSecondaryText, and equals compares through those names.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;

public final class AutoParcelGson_GetBasicInfoResult extends GetBasicInfoResult {

    public static final Parcelable.Creator<AutoParcelGson_GetBasicInfoResult> CREATOR = new
            Parcelable.Creator<AutoParcelGson_GetBasicInfoResult>() {
        @Override
        public AutoParcelGson_GetBasicInfoResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetBasicInfoResult(in);
        }

        @Override
        public AutoParcelGson_GetBasicInfoResult[] newArray(int size) {
            return new AutoParcelGson_GetBasicInfoResult[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcelGson_GetBasicInfoResult.class.getClassLoader();

    /**
     * Gson reads this field from the JSON key sex, not gender.
     */
    @SerializedName("sex")
    public final GenderType gender;

    @SerializedName("birthDay")
    public final LocalDate birthDay;

    @SerializedName("nickName")
    public final String nickName;

    @SerializedName("prefecture")
    public final String prefecture;

    /**
     * Reads gender, birth date, nickname and prefecture in the order writeToParcel wrote them. The
     * birth date is stored without a check, while a null in any other value throws
     * NullPointerException.
     */
    private AutoParcelGson_GetBasicInfoResult(Parcel in) {
        GenderType gender = (GenderType) in.readValue(classLoader);
        LocalDate birthDate = (LocalDate) in.readValue(classLoader);
        String nickName = (String) in.readValue(classLoader);
        String prefecture = (String) in.readValue(classLoader);
        if (gender == null) {
            throw new NullPointerException("Null gender");
        }
        this.gender = gender;
        this.birthDay = birthDate;
        if (nickName == null) {
            throw new NullPointerException("Null nickname");
        }
        this.nickName = nickName;
        if (prefecture == null) {
            throw new NullPointerException("Null prefecture");
        }
        this.prefecture = prefecture;
    }

    @Override
    public GenderType getGender() {
        return gender;
    }

    @Override
    public LocalDate getBirthDate() {
        return birthDay;
    }

    /**
     * Returns nickName; equals matches it against the other object's getPrimaryText.
     */
    @Override
    public String getPrimaryText() {
        return nickName;
    }

    /**
     * Returns prefecture; equals matches it against the other object's getSecondaryText.
     */
    @Override
    public String getSecondaryText() {
        return prefecture;
    }

    @Override
    public String toString() {
        return "GetBasicInfoResult{"
                + "gender=" + gender + ", "
                + "birthDay=" + birthDay + ", "
                + "nickname=" + nickName + ", "
                + "prefecture=" + prefecture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetBasicInfoResult) {
            GetBasicInfoResult that = (GetBasicInfoResult) o;
            // Accepts any GetBasicInfoResult. birthDay uses a null-aware comparison, so two
            // missing birth dates count as equal.
            return (this.gender.equals(that.getGender()))
                    && ((this.birthDay == null) ? (that.getBirthDate() == null) : this.birthDay.equals(that.getBirthDate()))
                    && (this.nickName.equals(that.getPrimaryText()))
                    && (this.prefecture.equals(that.getSecondaryText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other results: h is multiplied by 1000003 and then XORed with each
        // field's hash in turn. A null birthDay adds 0, so it still yields a stable hash.
        int h = 1;
        h *= 1000003;
        h ^= this.gender.hashCode();
        h *= 1000003;
        h ^= (this.birthDay == null) ? 0 : this.birthDay.hashCode();
        h *= 1000003;
        h ^= this.nickName.hashCode();
        h *= 1000003;
        h ^= this.prefecture.hashCode();
        return h;
    }

    /**
     * Order gender, birthDay, nickName, prefecture must match the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(gender);
        dest.writeValue(birthDay);
        dest.writeValue(nickName);
        dest.writeValue(prefecture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends GetBasicInfoResult.Builder {
        public Builder() {
            new BitSet();
        }
    }

}
