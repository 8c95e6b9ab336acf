package status

/**
 * Status of the walking stamp of the day (WalkingStamp, DailyChallengeDetail), as the API's
 * stamp_status names it: yesterday's steps earned a stamp not yet put, the stamp is put, or the
 * steps fell short.
 */
enum class StampStatus(val value: String) {
    STAMPABLE("stampable"),
    STAMPED("stamped"),
    NOT_ACHIEVED("not_achieved");

    companion object {
        /** The status named by [value]; an unknown or missing one counts as not achieved. */
        fun fromValue(value: String?): StampStatus = values().find { it.value == value } ?: NOT_ACHIEVED
    }
}
