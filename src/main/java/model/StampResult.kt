package model

/**
 * Result of posting the walking mission stamp (PostWalkingStamp.result): put, already put that
 * day, or not earned by yesterday's steps.
 */
enum class StampResult(val value: String) {
    SUCCESS("success"),
    ALREADY_STAMPED("already_stamped"),
    NOT_ACHIEVED("not_achieved");

    companion object {
        fun fromValue(value: String?): StampResult = values().find { it.value == value } ?: NOT_ACHIEVED
    }
}
