/*
 * Declares the access token and scope accessors used for token validation. The nested Builder
 * declares no methods.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenValidateParam implements Parcelable {

    public abstract String getAccessToken();

    public abstract Set<String> getScopes();

    public static abstract class Builder {
    }
}
