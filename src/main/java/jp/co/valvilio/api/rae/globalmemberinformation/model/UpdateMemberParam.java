package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Update input. Apart from the profile, its values are named only by position.
 */
@Deprecated
@AutoParcelGson
public abstract class UpdateMemberParam implements Parcelable {

  public abstract String getFirstValue();

  public abstract String getSecondValue();

  public abstract UserProfile getProfile();

  public abstract String getThirdValue();

  public abstract String getFifthValue();

  public abstract String getSixthValue();

  public abstract String getSeventhValue();

  @Deprecated
  public abstract static class UpdateMemberParamBuilderBase {
  }
}
