/*
 * Carries the inputs for a token request: a required scope set and grant type, plus optional
 * username, password, refresh token, authorization code, privacy policy version, solved challenge,
 * and mall, service and login route identifiers. Instances are built through the Builder or the
 * public constructor, or rebuilt from a Parcel by CREATOR in the exact order writeToParcel writes
 * the eleven values. Only scopes and grantType are checked for null. Every other field may be
 * null, and equals, hashCode and toString handle that case field by field.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

public final class AutoParcelGson_TokenParam extends TokenParam {
  public static final Parcelable.Creator<AutoParcelGson_TokenParam> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenParam>() {
    @Override
    public AutoParcelGson_TokenParam createFromParcel(Parcel source) {
      // The eleven reads must follow writeToParcel's order exactly. The cast to Set<String> checks
      // only that the value is a Set, not the types of its elements.
      return new AutoParcelGson_TokenParam(
        (Set<String>) source.readValue(classLoader),
        (GrantType) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (SolvedChallenge) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader),
        (String) source.readValue(classLoader)
      );
    }

    @Override
    public AutoParcelGson_TokenParam[] newArray(int size) {
      return new AutoParcelGson_TokenParam[size];
    }
  };

  /**
   * Passed to each readValue so the Parcel can resolve this app's own classes, such as GrantType
   * and SolvedChallenge, while reading.
   */
  public static final ClassLoader classLoader = AutoParcelGson_TokenParam.class.getClassLoader();

  /**
   * These fields carry no Gson name annotations, so under default Gson settings they serialize
   * under their own names.
   */
  public final Set<String> scopes;

  public final GrantType grantType;

  public final String username;

  public final String password;

  public final String refreshToken;

  public final String authorizationCode;

  public final String privacyPolicyVersion;

  public final SolvedChallenge solvedChallenge;

  public final String mallId;

  public final String serviceId;

  public final String loginRoute;

  public AutoParcelGson_TokenParam(
      Set<String> scopes,
      GrantType grantType,
      String username,
      String password,
      String refreshToken,
      String authorizationCode,
      String privacyPolicyVersion,
      SolvedChallenge solvedChallenge,
      String mallId,
      String serviceId,
      String loginRoute) {
    // Only scopes and grantType are rejected when null. The remaining nine arguments are stored as
    // given, nulls included.
    if (scopes == null) {
      throw new NullPointerException("Null scopes");
    }
    this.scopes = scopes;
    if (grantType == null) {
      throw new NullPointerException("Null grantType");
    }
    this.grantType = grantType;
    this.username = username;
    this.password = password;
    this.refreshToken = refreshToken;
    this.authorizationCode = authorizationCode;
    this.privacyPolicyVersion = privacyPolicyVersion;
    this.solvedChallenge = solvedChallenge;
    this.mallId = mallId;
    this.serviceId = serviceId;
    this.loginRoute = loginRoute;
  }

  @Override
  public Set<String> getScopes() {
    return scopes;
  }

  @Override
  public GrantType getGrantType() {
    return grantType;
  }

  @Override
  public String getUsername() {
    return username;
  }

  @Override
  public String getPassword() {
    return password;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public String getAuthorizationCode() {
    return authorizationCode;
  }

  @Override
  public String getPrivacyPolicyVersion() {
    return privacyPolicyVersion;
  }

  @Override
  public SolvedChallenge getSolvedChallenge() {
    return solvedChallenge;
  }

  @Override
  @Deprecated
  public String getMallId() {
    return mallId;
  }

  @Override
  public String getServiceId() {
    return serviceId;
  }

  @Override
  public String getLoginRoute() {
    return loginRoute;
  }

  @Override
  public String toString() {
    // Prints every field except password, which shows as **** when set and as null when absent, so
    // the password value never appears in the string. solvedChallenge is printed through its own
    // toString.
    return "TokenParam{"
        + "scopes=" + scopes + ", "
        + "grantType=" + grantType + ", "
        + "username=" + username + ", "
        + "password=" + ((password == null) ? null : "****") + ", "
        + "refreshToken=" + refreshToken + ", "
        + "authorizationCode=" + authorizationCode + ", "
        + "privacyPolicyVersion=" + privacyPolicyVersion + ", "
        + "solvedChallenge=" + solvedChallenge + ", "
        + "mallId=" + mallId + ", "
        + "serviceId=" + serviceId + ", "
        + "loginRoute=" + loginRoute
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenParam) {
      TokenParam that = (TokenParam) o;
      // Compares against any TokenParam through its getters. The two required fields call equals
      // directly because they cannot be null here. Each optional field matches when both sides are
      // null or when equals holds.
      return (this.scopes.equals(that.getScopes()))
           && (this.grantType.equals(that.getGrantType()))
           && ((this.username == null) ? (that.getUsername() == null) : this.username.equals(that.getUsername()))
           && ((this.password == null) ? (that.getPassword() == null) : this.password.equals(that.getPassword()))
           && ((this.refreshToken == null) ? (that.getRefreshToken() == null) : this.refreshToken.equals(that.getRefreshToken()))
           && ((this.authorizationCode == null) ? (that.getAuthorizationCode() == null) : this.authorizationCode.equals(that.getAuthorizationCode()))
           && ((this.privacyPolicyVersion == null) ? (that.getPrivacyPolicyVersion() == null) : this.privacyPolicyVersion.equals(that.getPrivacyPolicyVersion()))
           && ((this.solvedChallenge == null) ? (that.getSolvedChallenge() == null) : this.solvedChallenge.equals(that.getSolvedChallenge()))
           && ((this.mallId == null) ? (that.getMallId() == null) : this.mallId.equals(that.getMallId()))
           && ((this.serviceId == null) ? (that.getServiceId() == null) : this.serviceId.equals(that.getServiceId()))
           && ((this.loginRoute == null) ? (that.getLoginRoute() == null) : this.loginRoute.equals(that.getLoginRoute()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the other models, with a null optional
    // field mixing in 0. For example, a null username leaves h1 as the previous value times
    // 1000003.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.scopes.hashCode();
    h1 *= 1000003;
    h1 ^= this.grantType.hashCode();
    h1 *= 1000003;
    h1 ^= (username == null) ? 0 : this.username.hashCode();
    h1 *= 1000003;
    h1 ^= (password == null) ? 0 : this.password.hashCode();
    h1 *= 1000003;
    h1 ^= (refreshToken == null) ? 0 : this.refreshToken.hashCode();
    h1 *= 1000003;
    h1 ^= (authorizationCode == null) ? 0 : this.authorizationCode.hashCode();
    h1 *= 1000003;
    h1 ^= (privacyPolicyVersion == null) ? 0 : this.privacyPolicyVersion.hashCode();
    h1 *= 1000003;
    h1 ^= (solvedChallenge == null) ? 0 : this.solvedChallenge.hashCode();
    h1 *= 1000003;
    h1 ^= (mallId == null) ? 0 : this.mallId.hashCode();
    h1 *= 1000003;
    h1 ^= (serviceId == null) ? 0 : this.serviceId.hashCode();
    h1 *= 1000003;
    h1 ^= (loginRoute == null) ? 0 : this.loginRoute.hashCode();
    return h1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // CREATOR relies on this write order: scopes, grantType, then the nine optional values, with a
    // null written as a null value.
    dest.writeValue(this.scopes);
    dest.writeValue(this.grantType);
    dest.writeValue(this.username);
    dest.writeValue(this.password);
    dest.writeValue(this.refreshToken);
    dest.writeValue(this.authorizationCode);
    dest.writeValue(this.privacyPolicyVersion);
    dest.writeValue(this.solvedChallenge);
    dest.writeValue(this.mallId);
    dest.writeValue(this.serviceId);
    dest.writeValue(this.loginRoute);
  }

  public static final class Builder extends TokenParam.Builder {
    /**
     * Tracks only bits 0 and 1, for setScopes and setGrantType. The optional setters never touch
     * it, so build succeeds once those two setters have been called.
     */
    public final BitSet requiredFlags = new BitSet();

    public Set<String> scopes;
    public GrantType grantType;
    public String username;
    public String password;
    public String refreshToken;
    public String authorizationCode;
    public String privacyPolicyVersion;
    public SolvedChallenge solvedChallenge;
    public String mallId;
    public String serviceId;
    public String loginRoute;

    /**
     * Keeps the caller's set reference itself. The constructor stores it unchanged, so later
     * changes to that set show through in the built object.
     */
    @Override
    public TokenParam.Builder setScopes(Set<String> scopes) {
      this.scopes = scopes;
      requiredFlags.set(0);
      return this;
    }

    @Override
    public TokenParam.Builder setGrantType(GrantType grantType) {
      this.grantType = grantType;
      requiredFlags.set(1);
      return this;
    }

    @Override
    public TokenParam.Builder setUsername(String username) {
      this.username = username;
      return this;
    }

    @Override
    public TokenParam.Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    @Override
    public TokenParam.Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    @Override
    public TokenParam.Builder setPrivacyPolicyVersion(String privacyPolicyVersion) {
      this.privacyPolicyVersion = privacyPolicyVersion;
      return this;
    }

    @Override
    public TokenParam.Builder setSolvedChallenge(SolvedChallenge solvedChallenge) {
      this.solvedChallenge = solvedChallenge;
      return this;
    }

    @Override
    public TokenParam.Builder setMallId(String mallId) {
      this.mallId = mallId;
      return this;
    }

    @Override
    public TokenParam.Builder setServiceId(String serviceId) {
      this.serviceId = serviceId;
      return this;
    }

    @Override
    public TokenParam.Builder setLoginRoute(String loginRoute) {
      this.loginRoute = loginRoute;
      return this;
    }

    @Override
    public TokenParam build() {
      // If neither required setter was called, the message is "Missing required properties: scopes
      // grantType". A required setter called with null passes this check and fails in the
      // constructor instead.
      if (this.requiredFlags.cardinality() < 2) {
        String[] names = {"scopes", "grantType" };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; ++i) {
          if (!requiredFlags.get(i)) {
            missing.append(' ').append(names[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the builder fields through unchanged, so any optional value that was never set
      // stays null in the result.
      return new AutoParcelGson_TokenParam(
          this.scopes,
          this.grantType,
          this.username,
          this.password,
          this.refreshToken,
          this.authorizationCode,
          this.privacyPolicyVersion,
          this.solvedChallenge,
          this.mallId,
          this.serviceId,
          this.loginRoute);
    }
  }

}
