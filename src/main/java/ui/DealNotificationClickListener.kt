/*
 * Invoked with a tapped deal row, it asks the notice list fragment for directions built from the
 * row's id and the type "deal", then navigates with the fragment's controller.
 */
package ui

import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationListItemResponse
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/** Opens the tapped deal notice. */
class DealNotificationClickListener(private val fragment: NotificationListFragment) : (NotificationListItemResponse) -> Unit {
    override fun invoke(item: NotificationListItemResponse) {
        fragment.findNavController().navigate(fragment.createNotificationDirections(item.id, "deal"))
    }
}
