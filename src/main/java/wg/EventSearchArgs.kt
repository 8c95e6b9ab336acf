/*
 * Moves the event search filters between screens as a Bundle. Only genreIds is required, and
 * fromBundle throws IllegalArgumentException when it is absent. The other arrays and the name come
 * back null when absent. toBundle writes every key, nulls included, so a round trip gives back the
 * same values.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of EventSearchResultFragment, in the generator's form. */
data class EventSearchArgs(
    val genreIds: IntArray,
    val subGenreId: Int = 0,
    val subGenreName: String? = null,
    val eventTypes: Array<String>? = null,
    val eventDates: LongArray? = null,
    val fees: IntArray? = null,
    val planIds: IntArray? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putIntArray("genreIds", genreIds)
        putInt("subGenreId", subGenreId)
        putString("subGenreName", subGenreName)
        putStringArray("eventTypes", eventTypes)
        putLongArray("eventDates", eventDates)
        putIntArray("fees", fees)
        putIntArray("planIds", planIds)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventSearchArgs {
            // Set before any reads, so values in the Bundle are loaded with this app's classes.
            bundle.classLoader = EventSearchArgs::class.java.classLoader
            val genreIds = bundle.getIntArray("genreIds")
                ?: throw IllegalArgumentException("Required argument \"genreIds\" is missing and does not have an android:defaultValue")
            return EventSearchArgs(
                genreIds,
                bundle.getInt("subGenreId", 0),
                bundle.getString("subGenreName"),
                bundle.getStringArray("eventTypes"),
                bundle.getLongArray("eventDates"),
                bundle.getIntArray("fees"),
                bundle.getIntArray("planIds")
            )
        }
    }
}
