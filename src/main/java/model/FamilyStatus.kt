package model

/**
 * Status of the user in the family page (FamilyStart.status); APPLIED means the user has joined.
 */
enum class FamilyStatus {
    APPLIED
}
