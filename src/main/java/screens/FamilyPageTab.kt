package screens

/** The tabs of the family's page, in their order. */
enum class FamilyPageTab(val index: Int) {
    MEMBERS(0),
    TASKS(1),
    SETTINGS(2)
}
