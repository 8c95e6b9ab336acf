/*
 * Declares the token response model and its Builder. newBuilder presets the token type to "BEARER"
 * and firstTime to false, so a caller needs only setAccessToken, setRefreshToken, setExpiresIn and
 * setScopes before build. Either preset can still be replaced by calling its setter again.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenResult implements Parcelable {

    public static Builder newBuilder() {
        return new AutoParcelGson_TokenResult.Builder()
                .setTokenType("BEARER")
                .setFirstTime(false);
    }

    public abstract String getAccessToken();

    public abstract String getRefreshToken();

    public abstract String getTokenType();

    public abstract int getExpiresIn();

    public abstract Set<String> getScopes();

    @Deprecated
    public abstract boolean isFirstTime();

    public static abstract class Builder {

        public abstract Builder setAccessToken(String accessToken);

        public abstract Builder setRefreshToken(String refreshToken);

        public abstract Builder setTokenType(String tokenType);

        public abstract Builder setExpiresIn(int expiresIn);

        public abstract Builder setScopes(Set<String> scopes);

        @Deprecated
        public abstract Builder setFirstTime(boolean firstTime);

        public abstract TokenResult build();
    }
}
