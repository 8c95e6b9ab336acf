package af

import android.content.Context

/**
 * Builds a tracker from the app's manifest settings.
 */
interface TrackerFactory {

    fun create(context: Context): Tracker
}
