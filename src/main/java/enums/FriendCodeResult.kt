package enums

/**
 * Result of entering a friend code. No constant is named by the code yet.
 */
enum class FriendCodeResult
