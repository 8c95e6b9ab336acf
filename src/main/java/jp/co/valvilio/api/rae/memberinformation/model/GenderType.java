/*
 * Gender code carrying an int value. Gson maps the JSON strings -1, 0 and 1 through the
 * SerializedName annotations, and toGenderType maps letters or digits.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

public enum GenderType {
    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("0")
    MALE(0),
    @SerializedName("1")
    FEMALE(1);

    public final int value;

    GenderType(int value) {
        this.value = value;
    }

    /**
     * Convert String to GenderType
     *
     * @param str GenderType as string
     * @return GenderType as type
     */
    public static GenderType toGenderType(String str) {
        // Exact, case-sensitive matches: "M" or "0" gives MALE, "F" or "1" gives FEMALE, and
        // anything else, such as "m" or "-1", gives UNKNOWN; a null str throws
        // NullPointerException.
        if (str.equals("M") || str.equals("0")) {
            return MALE;
        } else if (str.equals("F") || str.equals("1")) {
            return FEMALE;
        } else {
            return UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String); an unmatched number such as 2 returns UNKNOWN
     * instead of throwing.
     */
    public static GenderType valueOf(int number) {
        for (GenderType value : values()) {
            if (value.value == number) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
