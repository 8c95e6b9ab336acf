package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/**
 * Input for creating a member. It is Parcelable, with JSON binding declared through
 * AutoParcelGson.
 */
@Deprecated
@AutoParcelGson
public abstract class CreateMemberParam implements Parcelable {

  public CreateMemberParam() {
  }

  public abstract String getSecret();

  public abstract String getPassword();

  public abstract String getCardholderName();

  /**
   * Member nickname.
   */
  public abstract String getNickname();

  /**
   * User Phone Number.
   */
  public abstract String getPhone();

  /**
   * User Mobile Number.
   */
  public abstract String getMobile();

  /**
   * User address.
   */
  public abstract UserAddress getUserAddress();

  /**
   * User profile consisting of Lastname, firstname, birthday, gender etc
   */
  public abstract UserProfile getUserProfile();

  /**
   * User card data.
   */
  public abstract UserCard getUserCard();

  /**
   * Plain strings, kept separate from the structured value returned by getUserAddress.
   */
  public abstract List<String> getAddressList();

  @Deprecated
  public abstract static class CreateMemberParamBuilderBase {
  }
}
