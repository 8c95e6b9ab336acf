/*
 * Maps gender codes -1, 0 and 1 to UNKNOWN, MALE and FEMALE, for JSON through @SerializedName and
 * for ints through valueOf.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Global Member Information API: enum Gender Type.
 */
@Deprecated
public enum GenderType {
  @SerializedName("-1") UNKNOWN(-1),
  @SerializedName("0") MALE(0),
  @SerializedName("1") FEMALE(1);

  public final int value;

  GenderType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static GenderType valueOf(int value) {
    for (GenderType genderType : GenderType.values()) {
      if (genderType.value == value) {
        return genderType;
      }
    }
    // Codes with no match, such as 2, come back as UNKNOWN, the same constant that -1 maps to.
    return GenderType.UNKNOWN;
  }
}
