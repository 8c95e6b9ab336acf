package enums

/**
 * Result of entering a friend code, as the API's result number gives it: the friend was added,
 * no user has the code, the user is already a friend, or the code is the user's own.
 */
enum class FriendCodeResult(val code: Int) {
    SUCCESS(0),
    NOT_FOUND(1),
    ALREADY_FRIEND(2),
    OWN_CODE(3);

    companion object {
        fun fromCode(code: Int?): FriendCodeResult? = values().find { it.code == code }
    }
}
