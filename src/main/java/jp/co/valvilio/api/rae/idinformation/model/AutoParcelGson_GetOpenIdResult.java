/*
 * Carries one openId string, keyed openId in JSON, and passes it through an Android Parcel.
 * writeToParcel writes that single value, and CREATOR calls the private constructor to read it
 * back. Because the constructor refuses null, equals and hashCode use openId directly. Any
 * GetOpenIdResult whose getOpenId returns an equal string counts as equal.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_GetOpenIdResult extends GetOpenIdResult {

  public static final Parcelable.Creator<AutoParcelGson_GetOpenIdResult> CREATOR
      = new Parcelable.Creator<AutoParcelGson_GetOpenIdResult>() {
    @Override
    public AutoParcelGson_GetOpenIdResult createFromParcel(Parcel in) {
      return new AutoParcelGson_GetOpenIdResult(in);
    }

    @Override
    public AutoParcelGson_GetOpenIdResult[] newArray(int size) {
      return new AutoParcelGson_GetOpenIdResult[size];
    }
  };
  public static final ClassLoader CL = AutoParcelGson_GetOpenIdResult.class.getClassLoader();
  @SerializedName("openId")
  public final String openId;

  private AutoParcelGson_GetOpenIdResult(Parcel in) {
    super();
    this.openId = (String) in.readValue(CL);
    // Stops a parcel holding null from producing an instance, keeping openId non-null for equals
    // and hashCode.
    if (this.openId == null) {
      throw new NullPointerException("Null openId");
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getOpenId() {
    return openId;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof GetOpenIdResult) {
      GetOpenIdResult other = (GetOpenIdResult) obj;
      return (this.openId.equals(other.getOpenId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the openId hash; an openId of "a" (hash 97) gives 999970.
    int h = 1000003;
    h ^= this.openId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetOpenIdResult{"
        + "openId=" + openId
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.openId);
  }

  public static final class Builder extends GetOpenIdResultBuilderBase {

    public Builder() {
      new BitSet();
    }

  }
}
