package filter

/**
 * How the dates of the event search filter are chosen.
 */
enum class DateSelectionType {
    WEEKEND,
    NEXT_WEEK,
    SELECTED
}
