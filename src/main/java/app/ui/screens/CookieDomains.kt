package app.ui.screens

import android.webkit.ValueCallback
import timber.log.Timber

/** Callbacks of the cookie clean-ups done before a login page opens. */
object CookieDomains {

    /** Told whether removing the cookies removed any. */
    val callback = ValueCallback<Boolean> { removed -> Timber.d("cookies removed: %s", removed) }
}
