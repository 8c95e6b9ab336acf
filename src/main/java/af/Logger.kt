package af

import android.util.Log

/**
 * Log of the analytics SDK. A message is written when its priority reaches [level], or when debug
 * logging is on ([enabled]) and this logger is [verbose].
 */
class Logger(private val tag: String = "Analytics") {

    var verbose = false
    var level = Log.WARN

    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        if (priority >= level || (enabled && verbose)) {
            Log.println(priority, tag, if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message)
        }
    }

    fun debug(message: String) = log(Log.DEBUG, message)

    fun info(message: String) = log(Log.INFO, message)

    fun warn(message: String, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    fun error(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)

    companion object {
        /** Debug logging, from the manifest's EnableDebugLog. */
        @JvmStatic
        var enabled = false
    }
}
