package af

import ze.PitariComponents

/**
 * Holds the Pitari SDK built by PitariInitProvider; null until the provider has run.
 */
object SleepDetailObserver5 {

    @JvmStatic
    var instance: PitariComponents? = null
}
