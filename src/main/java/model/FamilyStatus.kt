package model

/**
 * Status of the user in the family page (FamilyStart.status), as the API's status names it: in no
 * family, applied to join one and waiting for approval, or a member.
 */
enum class FamilyStatus(val value: String) {
    NONE("none"),
    APPLIED("applied"),
    JOINED("joined");

    companion object {
        fun fromValue(value: String?): FamilyStatus = values().find { it.value == value } ?: NONE
    }
}
