package fg

/**
 * The health record a graph shows.
 */
enum class ScreenType {
    STEP,
    WEIGHT,
    BLOOD_PRESSURE,
    HEART_RATE,
    SLEEP
}
