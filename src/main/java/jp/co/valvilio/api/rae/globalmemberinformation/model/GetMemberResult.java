package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/**
 * Member lookup response that bundles the auth token, profile, cards and addresses.
 */
@Deprecated
@AutoParcelGson
public abstract class GetMemberResult implements Parcelable {

  public GetMemberResult() {
  }

  /**
   * Global Member user authentication token
   */
  public abstract UserAuth getAuth();

  /**
   * The profile of a global member.
   */
  public abstract UserProfile getProfile();

  /**
   * Member's card data.
   */
  public abstract List<UserCard> getCards();

  /**
   * Member's address.
   */
  public abstract List<UserAddress> getAddresses();

  @Deprecated
  public abstract static class GetMemberResultBuilderBase {
  }
}
