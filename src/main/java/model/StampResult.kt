package model

/**
 * Result of posting the walking mission stamp (PostWalkingStamp.result). No constant is named by
 * the code yet.
 */
enum class StampResult
