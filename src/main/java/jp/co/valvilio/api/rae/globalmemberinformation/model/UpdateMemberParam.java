package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Update input: the account, the registration details and the profile. Any value may be null.
 */
@Deprecated
@AutoParcelGson
public abstract class UpdateMemberParam implements Parcelable {

  public abstract String getUsername();

  public abstract String getPassword();

  public abstract UserProfile getProfile();

  public abstract String getIpAddress();

  public abstract String getRegistrationRoute();

  public abstract String getClientMemberId();

  public abstract String getSecurityParameters();

  @Deprecated
  public abstract static class UpdateMemberParamBuilderBase {
  }
}
