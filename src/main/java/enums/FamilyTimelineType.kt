package enums

/**
 * Type of a family timeline item. No constant is named by the code yet.
 */
enum class FamilyTimelineType
