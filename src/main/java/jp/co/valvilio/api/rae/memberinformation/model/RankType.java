package jp.co.valvilio.api.rae.memberinformation.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps "0" to "5" onto these constants. Each value equals the constant's ordinal, so
 * declaration order is rank order.
 */
public enum RankType {
    @SerializedName("0")
    NONE(0),
    @SerializedName("1")
    REGULAR(1),
    @SerializedName("2")
    SILVER(2),
    @SerializedName("3")
    GOLD(3),
    @SerializedName("4")
    PLATINUM(4),
    @SerializedName("5")
    DIAMOND(5);

    public final int value;

    RankType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Return the highest of the given types
     *
     * @param type1 types to compare
     * @return type
     */
    public static RankType max(RankType... type1) {
        // Starting from NONE means that calling with no arguments returns NONE, and a null
        // argument throws. For example, max(SILVER, GOLD, REGULAR) returns GOLD.
        RankType result = NONE;
        for (RankType aType1 : type1) {
            if (result.ordinal() < aType1.ordinal()) {
                result = aType1;
            }
        }
        return result;
    }

    /**
     * Return the type with the given value, or NONE if there is none
     *
     * @param number number value
     * @return type
     */
    public static RankType valueOf(int number) {
        // A value with no matching constant, such as 6 or -1, returns NONE.
        for (RankType value : values()) {
            if (value.value == number) {
                return value;
            }
        }
        return NONE;
    }
}
