/*
 * Holds a member's name parts: last, first and middle name, plus the kana readings of the first
 * and last name. Values are read only through abstract getters, and the nested builder base has no
 * members.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Global Member Information API: result of GetName.
 */
@Deprecated
@AutoParcelGson
public abstract class GetNameResult implements Parcelable {

  public abstract String getLastName();

  public abstract String getFirstName();

  public abstract String getFirstNameKana();

  public abstract String getLastNameKana();

  public abstract String getMiddleName();

  @Deprecated
  public abstract static class GetNameResultBuilderBase {
  }
}
