package af

/**
 * The tracker events go to; the RAT tracker factory registers the tracker it builds.
 */
object TrackerRegistry {

    @JvmStatic
    var tracker: Tracker? = null
}
