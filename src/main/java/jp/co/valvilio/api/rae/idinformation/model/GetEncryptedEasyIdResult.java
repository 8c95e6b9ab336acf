/*
 * Abstract Parcelable exposing one string through getEasyId;
 * AutoParcelGson_GetEncryptedEasyIdResult supplies the field, the null check and the Parcel code.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetEncryptedEasyIdResult implements Parcelable {

  public GetEncryptedEasyIdResult() {
  }


  /**
   * Get function return value.
   */
  public abstract String getEasyId();

  public static abstract class GetEncryptedEasyIdResultBuilderBase {
  }
}
