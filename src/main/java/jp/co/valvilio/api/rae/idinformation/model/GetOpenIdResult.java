/*
 * Abstract Parcelable exposing one string through getOpenId; AutoParcelGson_GetOpenIdResult
 * supplies the field, the null check and the Parcel code.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetOpenIdResult implements Parcelable {

  public GetOpenIdResult() {
  }


  /**
   * Get function return value.
   */
  public abstract String getOpenId();

  public static abstract class GetOpenIdResultBuilderBase {
  }
}
