package uj

import android.content.Context

/**
 * Holds the application context for the OpenID client; ServiceCacheInitializer sets it at start-up.
 */
class AppContextProvider private constructor() {

    var appContext: Context? = null

    companion object {
        @JvmStatic
        val instance = AppContextProvider()
    }
}
