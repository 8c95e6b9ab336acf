/*
 * Abstract Parcelable exposing one string through getRa; AutoParcelGson_GetRaResult supplies the
 * field, the null check and the Parcel code.
 */
package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class GetRaResult implements Parcelable {

  public GetRaResult() {
  }


  /**
   * Get function return value.
   */
  public abstract String getRa();

  public static abstract class GetRaResultBuilderBase {
  }
}
