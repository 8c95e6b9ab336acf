package status

/**
 * Status of the walking stamp of the day (WalkingStamp, DailyChallengeDetail). No constant is named
 * by the code yet.
 */
enum class StampStatus
