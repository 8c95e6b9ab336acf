package app.domain.model

/** Where a period lies against now: not started, running, or over. */
enum class TimePosition {
    Before,
    Current,
    After
}
