/*
 * Holds an access token and an optional scope set for token validation, and moves them across
 * Android Parcels. Instances come only from a Parcel: CREATOR calls the public Parcel constructor,
 * which reads the access token and then the scopes, the order writeToParcel writes them, and hands
 * both to the private constructor. Unlike the other models, scopes may be null, and equals and
 * hashCode treat a null set as matching only another null set.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

public final class AutoParcelGson_TokenValidateParam extends TokenValidateParam {
  public static final Parcelable.Creator<AutoParcelGson_TokenValidateParam> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenValidateParam>() {
    @Override
    public AutoParcelGson_TokenValidateParam createFromParcel(Parcel source) {
      return new AutoParcelGson_TokenValidateParam(source);
    }

    @Override
    public AutoParcelGson_TokenValidateParam[] newArray(int size) {
      return new AutoParcelGson_TokenValidateParam[size];
    }
  };

  public static final ClassLoader classLoader = AutoParcelGson_TokenValidateParam.class.getClassLoader();

  public final String accessToken;

  public final Set<String> scopes;

  private AutoParcelGson_TokenValidateParam(
      String accessToken,
      Set<String> scopes) {
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    this.scopes = scopes;
  }

  /**
   * Delegates to the private constructor, so a Parcel whose first value is null makes this
   * constructor throw NullPointerException.
   */
  public AutoParcelGson_TokenValidateParam(Parcel source) {
    this((String) source.readValue(classLoader),
        (Set<String>) source.readValue(classLoader));
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public Set<String> getScopes() {
    return scopes;
  }

  @Override
  public String toString() {
    return "TokenValidateParam{"
        + "accessToken=" + accessToken + ", "
        + "scopes=" + scopes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenValidateParam) {
      TokenValidateParam that = (TokenValidateParam) o;
      return (this.accessToken.equals(that.getAccessToken()))
           && ((this.scopes == null) ? (that.getScopes() == null) : this.scopes.equals(that.getScopes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.accessToken.hashCode();
    h1 *= 1000003;
    // A null scope set mixes in 0, which leaves the result as (1000003 XOR accessToken.hashCode())
    // times 1000003.
    h1 ^= (scopes == null) ? 0 : this.scopes.hashCode();
    return h1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.accessToken);
    dest.writeValue(this.scopes);
  }

  public static final class Builder extends TokenValidateParam.Builder {
    private final BitSet requiredFlags = new BitSet();

    public Builder() {
    }
  }

}
