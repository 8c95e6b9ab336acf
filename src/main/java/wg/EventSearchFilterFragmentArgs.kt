/*
 * Holds the filter screen's arguments in a Bundle: the required genreIds, the sub-genre id and
 * name, and an optional Parcelable filterArgs. fromBundle throws IllegalArgumentException when
 * genreIds is absent.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterArgs

/** Safe Args arguments of EventSearchFilterFragment, in the generator's form. */
data class EventSearchFilterFragmentArgs(
    val genreIds: IntArray,
    val subGenreId: Int = 0,
    val subGenreName: String = "",
    val filterArgs: EventSearchFilterArgs? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putIntArray("genreIds", genreIds)
        putInt("subGenreId", subGenreId)
        putString("subGenreName", subGenreName)
        // Written as a Parcelable; reading it back relies on the class loader set in fromBundle.
        putParcelable("filterArgs", filterArgs)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventSearchFilterFragmentArgs {
            bundle.classLoader = EventSearchFilterFragmentArgs::class.java.classLoader
            val genreIds = bundle.getIntArray("genreIds")
                ?: throw IllegalArgumentException("Required argument \"genreIds\" is missing and does not have an android:defaultValue")
            return EventSearchFilterFragmentArgs(
                genreIds,
                bundle.getInt("subGenreId", 0),
                bundle.getString("subGenreName").orEmpty(),
                bundle.getParcelable("filterArgs")
            )
        }
    }
}
