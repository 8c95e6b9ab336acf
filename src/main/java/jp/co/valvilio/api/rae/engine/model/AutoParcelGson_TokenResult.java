/*
 * Holds a token response: access token, refresh token, token type, expiry, granted scopes and a
 * firstTime flag, all of them required. The Builder records each setter call in a bit set, and
 * build refuses to construct until all six have run. The constructor then rejects null strings and
 * a null scope set. CREATOR rebuilds an instance from a Parcel by reading the six values in the
 * order writeToParcel writes them.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

public final class AutoParcelGson_TokenResult extends TokenResult {
  public static final Parcelable.Creator<AutoParcelGson_TokenResult> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenResult>() {
    @Override
    public AutoParcelGson_TokenResult createFromParcel(Parcel source) {
      // expiresIn and firstTime travel through writeValue as boxed Integer and Boolean values and
      // are unboxed here into the int and boolean parameters. The read order must match
      // writeToParcel.
      return new AutoParcelGson_TokenResult(
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (Integer) source.readValue(classLoader),
        (Set<String>) source.readValue(classLoader),
        (Boolean) source.readValue(classLoader)
      );
    }

    @Override
    public AutoParcelGson_TokenResult[] newArray(int size) {
      return new AutoParcelGson_TokenResult[size];
    }
  };

  public static final ClassLoader classLoader = AutoParcelGson_TokenResult.class.getClassLoader();

  public final String accessToken;

  public final String refreshToken;

  public final String tokenType;

  /**
   * Stored as given with no range check, so zero or negative values pass through unchanged.
   */
  public final int expiresIn;

  public final Set<String> scopes;

  public final boolean firstTime;

  public AutoParcelGson_TokenResult(
      String accessToken,
      String refreshToken,
      String tokenType,
      int expiresIn,
      Set<String> scopes,
      boolean firstTime) {
    // The four reference fields are null-checked. expiresIn and firstTime are primitives and
    // cannot be null.
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    if (refreshToken == null) {
      throw new NullPointerException("Null refreshToken");
    }
    this.refreshToken = refreshToken;
    if (tokenType == null) {
      throw new NullPointerException("Null tokenType");
    }
    this.tokenType = tokenType;
    this.expiresIn = expiresIn;
    if (scopes == null) {
      throw new NullPointerException("Null scopes");
    }
    this.scopes = scopes;
    this.firstTime = firstTime;
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public String getTokenType() {
    return tokenType;
  }

  @Override
  public int getExpiresIn() {
    return expiresIn;
  }

  @Override
  public Set<String> getScopes() {
    return scopes;
  }

  @Override
  @Deprecated
  public boolean isFirstTime() {
    return firstTime;
  }

  @Override
  public String toString() {
    return "TokenResult{"
        + "accessToken=" + accessToken + ", "
        + "refreshToken=" + refreshToken + ", "
        + "tokenType=" + tokenType + ", "
        + "expiresIn=" + expiresIn + ", "
        + "scopes=" + scopes + ", "
        + "firstTime=" + firstTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResult) {
      TokenResult that = (TokenResult) o;
      return (this.accessToken.equals(that.getAccessToken()))
           && (this.refreshToken.equals(that.getRefreshToken()))
           && (this.tokenType.equals(that.getTokenType()))
           && (this.expiresIn == that.getExpiresIn())
           && (this.scopes.equals(that.getScopes()))
           && (this.firstTime == that.isFirstTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.accessToken.hashCode();
    h1 *= 1000003;
    h1 ^= this.refreshToken.hashCode();
    h1 *= 1000003;
    h1 ^= this.tokenType.hashCode();
    h1 *= 1000003;
    // The int is XORed in directly. For example, an expiresIn of 3600 flips the low bits of the
    // previous product by 3600.
    h1 ^= this.expiresIn;
    h1 *= 1000003;
    h1 ^= this.scopes.hashCode();
    h1 *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h1 ^= this.firstTime ? 1231 : 1237;
    return h1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.accessToken);
    dest.writeValue(this.refreshToken);
    dest.writeValue(this.tokenType);
    dest.writeValue(this.expiresIn);
    dest.writeValue(this.scopes);
    dest.writeValue(this.firstTime);
  }

  public static final class Builder extends TokenResult.Builder {
    /**
     * Has six bits, 0 through 5, one per setter in declaration order. TokenResult.newBuilder
     * presets bits 2 and 5 through setTokenType and setFirstTime.
     */
    public final BitSet requiredFlags = new BitSet();

    public String accessToken;
    public String refreshToken;
    public String tokenType;
    /**
     * Primitive fields start at 0 and false, but build still requires the matching setter call, so
     * relying on those defaults fails the check.
     */
    public int expiresIn;
    public Set<String> scopes;
    public boolean firstTime;

    @Override
    public TokenResult.Builder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      requiredFlags.set(0);
      return this;
    }

    @Override
    public TokenResult.Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      requiredFlags.set(1);
      return this;
    }

    @Override
    public TokenResult.Builder setTokenType(String tokenType) {
      this.tokenType = tokenType;
      requiredFlags.set(2);
      return this;
    }

    @Override
    public TokenResult.Builder setExpiresIn(int expiresIn) {
      this.expiresIn = expiresIn;
      requiredFlags.set(3);
      return this;
    }

    @Override
    public TokenResult.Builder setScopes(Set<String> scopes) {
      this.scopes = scopes;
      requiredFlags.set(4);
      return this;
    }

    @Override
    public TokenResult.Builder setFirstTime(boolean firstTime) {
      this.firstTime = firstTime;
      requiredFlags.set(5);
      return this;
    }

    @Override
    public TokenResult build() {
      // Example: from TokenResult.newBuilder with only setAccessToken called, bits 0, 2 and 5 are
      // set and the cardinality is 3. The message then reads "Missing required properties:
      // refreshToken expiresIn scopes".
      if (this.requiredFlags.cardinality() < 6) {
        String[] names = {"accessToken", "refreshToken", "tokenType", "expiresIn", "scopes", "firstTime" };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 6; ++i) {
          if (!requiredFlags.get(i)) {
            missing.append(' ').append(names[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_TokenResult(
          this.accessToken,
          this.refreshToken,
          this.tokenType,
          this.expiresIn,
          this.scopes,
          this.firstTime);
    }
  }

}
