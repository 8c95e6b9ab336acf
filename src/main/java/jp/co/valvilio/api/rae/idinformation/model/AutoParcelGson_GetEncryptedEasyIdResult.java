/*
 * Carries one easyId string, keyed easyId in JSON, and moves it through an Android Parcel.
 * writeToParcel handles the write side, and CREATOR with the private constructor handles the read
 * side. The constructor rejects a null easyId, so equals and hashCode call methods on it without
 * null checks. Equality holds with any GetEncryptedEasyIdResult whose getEasyId returns an equal
 * string.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_GetEncryptedEasyIdResult extends GetEncryptedEasyIdResult {

  public static final Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult> CREATOR
      = new Parcelable.Creator<AutoParcelGson_GetEncryptedEasyIdResult>() {
    @Override
    public AutoParcelGson_GetEncryptedEasyIdResult createFromParcel(Parcel in) {
      return new AutoParcelGson_GetEncryptedEasyIdResult(in);
    }

    @Override
    public AutoParcelGson_GetEncryptedEasyIdResult[] newArray(int size) {
      return new AutoParcelGson_GetEncryptedEasyIdResult[size];
    }
  };
  public static final ClassLoader CL = AutoParcelGson_GetEncryptedEasyIdResult.class
      .getClassLoader();
  @SerializedName("easyId")
  public final String easyId;

  private AutoParcelGson_GetEncryptedEasyIdResult(Parcel in) {
    super();
    this.easyId = (String) in.readValue(CL);
    // A parcel that held null fails here with NullPointerException instead of producing an object
    // that would make equals and hashCode throw later.
    if (this.easyId == null) {
      throw new NullPointerException("Null easyId");
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getEasyId() {
    return easyId;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof GetEncryptedEasyIdResult) {
      GetEncryptedEasyIdResult other = (GetEncryptedEasyIdResult) obj;
      return (this.easyId.equals(other.getEasyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 XOR the string hash; for "a" (hash 97) it is 999970.
    int h = 1000003;
    h ^= this.easyId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetEncryptedEasyIdResult{"
        + "easyId=" + easyId
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.easyId);
  }

  public static final class Builder extends GetEncryptedEasyIdResultBuilderBase {

    public Builder() {
      new BitSet();
    }

  }
}
