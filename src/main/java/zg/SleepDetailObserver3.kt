package zg

/**
 * Reads a day's steps from Google Fit for the screen named by [parameter] (a fragment parameter
 * object of the walking mission).
 *
 * Stand-in: Google Fit is an outside app that is not on this device, so there is never anything to
 * read and [readYesterdaySteps] returns null.
 */
class SleepDetailObserver3(val parameter: Any?) {

    /** Yesterday's date (yyyy-MM-dd) and its steps, or null when Google Fit has none. */
    suspend fun readYesterdaySteps(): Pair<String, Int>? = null
}
