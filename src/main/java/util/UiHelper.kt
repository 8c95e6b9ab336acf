package util

import android.content.Context
import android.content.Intent
import android.net.Uri

object UiHelper {
    /** Opens the dialer with the number of a "tel:" link. */
    fun openPhoneForCall(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_DIAL, uri))
    }
}
