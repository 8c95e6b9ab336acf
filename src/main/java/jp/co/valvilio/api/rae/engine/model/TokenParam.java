/*
 * Declares the token request model: a required scope set and grant type, optional credentials and
 * identifiers, and a Builder to assemble them. newBuilder returns the concrete builder, whose
 * build throws IllegalStateException unless both setScopes and setGrantType were called. Every
 * other setter may be skipped, so the getters for optional values may return null. The static
 * factory and the mall identifier getter and setter are marked deprecated.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenParam implements Parcelable {

    @Deprecated
    public static Builder newBuilder() {
        return new AutoParcelGson_TokenParam.Builder();
    }

    public abstract Set<String> getScopes();

    public abstract GrantType getGrantType();

    public abstract String getUsername();

    public abstract String getPassword();

    public abstract String getRefreshToken();

    public abstract String getAuthorizationCode();

    public abstract String getPrivacyPolicyVersion();

    public abstract SolvedChallenge getSolvedChallenge();

    @Deprecated
    public abstract String getMallId();

    public abstract String getServiceId();

    public abstract String getLoginRoute();

    public static abstract class Builder {

        public abstract Builder setScopes(Set<String> scopes);

        public abstract Builder setGrantType(GrantType grantType);

        public abstract Builder setUsername(String username);

        public abstract Builder setPassword(String password);

        public abstract Builder setRefreshToken(String refreshToken);

        public abstract Builder setPrivacyPolicyVersion(String privacyPolicyVersion);

        public abstract Builder setSolvedChallenge(SolvedChallenge solvedChallenge);

        @Deprecated
        public abstract Builder setMallId(String mallId);

        public abstract Builder setServiceId(String serviceId);

        public abstract Builder setLoginRoute(String loginRoute);

        /**
         * Throws IllegalStateException listing whichever of scopes and grantType were never set.
         */
        public abstract TokenParam build();
    }
}
