package ui

import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationDetailFragment

/** The notice detail's next steps: close goes back to the list, retry loads it again. */
class NotificationDetailListener(private val fragment: NotificationDetailFragment) : FriendCodeNavigator.Listener {
    override fun onClose() {
        fragment.findNavController().navigateUp()
    }

    override fun onRetry() {
        fragment.viewModelInstance().load()
    }
}
