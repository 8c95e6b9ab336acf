package af

/**
 * Receives the app's events, each a name with parameters.
 */
interface Tracker {

    fun event(name: String, parameters: Map<String, Any?>)
}
