package app.model

import androidx.annotation.StringRes
import jp.co.valvilio.senior.app.R
import java.io.IOException

/** The message a screen shows for a failed request. */
object AppResources {

    /** Connection problems get the network message; anything else the generic one. */
    @StringRes
    fun errorMessageId(error: Throwable): Int =
        if (error is IOException) R.string.network_invalid else R.string.unknown_error_message
}
