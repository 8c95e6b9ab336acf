package logging

import timber.log.Timber

/** The app's log: debug lines and errors go to Timber. */
object Logger {
    fun debug(message: String?) {
        Timber.d(message)
    }

    fun error(message: String?) {
        Timber.e(message)
    }

    fun e(message: String?) {
        Timber.e(message)
    }

    fun e(error: Throwable) {
        Timber.e(error)
    }
}
