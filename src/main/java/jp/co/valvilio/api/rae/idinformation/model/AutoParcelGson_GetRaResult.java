/*
 * Carries one ra string, keyed ra in JSON, through an Android Parcel. writeToParcel stores the
 * value, and CREATOR rebuilds it through the private constructor. That constructor throws on null,
 * so equals and hashCode rely on ra being set. Any GetRaResult whose getRa returns an equal string
 * counts as equal.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_GetRaResult extends GetRaResult {

  public static final Parcelable.Creator<AutoParcelGson_GetRaResult> CREATOR
      = new Parcelable.Creator<AutoParcelGson_GetRaResult>() {
    @Override
    public AutoParcelGson_GetRaResult createFromParcel(Parcel in) {
      return new AutoParcelGson_GetRaResult(in);
    }

    @Override
    public AutoParcelGson_GetRaResult[] newArray(int size) {
      return new AutoParcelGson_GetRaResult[size];
    }
  };
  public static final ClassLoader CL = AutoParcelGson_GetRaResult.class.getClassLoader();
  @SerializedName("ra")
  public final String ra;

  private AutoParcelGson_GetRaResult(Parcel in) {
    super();
    this.ra = (String) in.readValue(CL);
    // Throws NullPointerException when the parcel held null, so no instance exists with a null ra.
    if (this.ra == null) {
      throw new NullPointerException("Null ra");
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getRa() {
    return ra;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof GetRaResult) {
      GetRaResult other = (GetRaResult) obj;
      return (this.ra.equals(other.getRa()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the ra hash; an ra of "a" (hash 97) gives 999970.
    int h = 1000003;
    h ^= this.ra.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GetRaResult{"
        + "ra=" + ra
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.ra);
  }

  public static final class Builder extends GetRaResultBuilderBase {

    public Builder() {
      new BitSet();
    }

  }
}
