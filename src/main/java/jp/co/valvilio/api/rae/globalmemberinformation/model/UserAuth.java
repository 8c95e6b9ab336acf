/*
 * Abstract Parcelable exposing one token string, marked with @AutoParcelGson like the other models
 * here.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@Deprecated
@AutoParcelGson
public abstract class UserAuth implements Parcelable {

  public abstract String getToken();

  @Deprecated
  public abstract static class UserAuthBuilderBase {
  }
}
