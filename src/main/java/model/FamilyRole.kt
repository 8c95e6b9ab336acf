package model

/**
 * Role of a member in the family page.
 */
enum class FamilyRole {
    PARENT
}
