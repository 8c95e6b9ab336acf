package app.ui.booking

/**
 * Which of the user's bookings a list shows: coming ones, attended (past) ones or cancelled ones.
 */
enum class BookingCategory {
    Upcoming,
    Past,
    Canceled
}
