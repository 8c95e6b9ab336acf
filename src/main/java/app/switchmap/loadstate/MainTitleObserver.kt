package app.switchmap.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity

/**
 * Follows the login state of [MainActivity]: the QR code action (the member's own code) shows only
 * while logged in, and the unread-notification badge is refreshed.
 */
class MainTitleObserver(private val activity: MainActivity) : Observer<Boolean> {
    override fun onChanged(isLoggedIn: Boolean?) {
        activity.qrCodeVisible = isLoggedIn == true
        activity.invalidateOptionsMenu()
        activity.viewModel.refreshUnreadNotice()
    }
}
