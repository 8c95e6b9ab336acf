/*
 * Maps card status codes 0 and 1 to VALID and INVALID, for JSON through @SerializedName and for
 * ints through valueOf.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public enum CardStatusType {
  @SerializedName("0") VALID(0),
  @SerializedName("1") INVALID(1);
  public final int value;

  CardStatusType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CardStatusType valueOf(int value) {
    for (CardStatusType genderType : CardStatusType.values()) {
      if (genderType.value == value) {
        return genderType;
      }
    }
    // Any code other than 0 or 1, such as 7, falls back to INVALID rather than failing.
    return CardStatusType.INVALID;
  }
}
