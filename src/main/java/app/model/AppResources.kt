package app.model

import androidx.annotation.StringRes
import jp.co.valvilio.senior.app.R
import java.io.IOException

/** The message a screen shows for a failed request. */
object AppResources {

    /**
     * Connection problems get the network message; anything else, such as the sign-in error that
     * AuthErrorInterceptor throws as an IOException, the generic one.
     */
    @StringRes
    fun errorMessageId(error: Throwable): Int =
        if (error is IOException && (error as? AppError)?.type != ErrorType.NOT_CONNECTED) R.string.network_invalid else R.string.unknown_error_message
}
