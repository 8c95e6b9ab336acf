/*
 * Holds a member's nickname, last and first name, and their katakana readings as strings. Unlike
 * the global GetNameResult, it has a nickname and no middle name.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Result item for GetName API.
 */
@AutoParcelGson
public abstract class GetNameResult implements Parcelable {

    public abstract String getNickName();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getFirstNameKataKana();

    public abstract String getLastNameKataKana();

    public abstract static class AbstractBuilder {
    }
}
