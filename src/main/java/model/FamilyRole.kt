package model

/**
 * Role of a member in the family page, in the order of the family_page_roles names: the
 * representative who made the family, a member, and a viewer.
 */
enum class FamilyRole(val value: String) {
    PARENT("parent"),
    MEMBER("member"),
    VIEWER("viewer");

    companion object {
        fun fromValue(value: String?): FamilyRole = values().find { it.value == value } ?: MEMBER
    }
}
