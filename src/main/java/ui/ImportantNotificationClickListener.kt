/*
 * Invoked with a tapped important row, it asks the notice list fragment for directions built from
 * the row's id and the type "important", then navigates with the fragment's controller.
 */
package ui

import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.data.api.response.ImportantNotificationItemResponse
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/** Opens the tapped important notice. */
class ImportantNotificationClickListener(private val fragment: NotificationListFragment) : (ImportantNotificationItemResponse) -> Unit {
    override fun invoke(item: ImportantNotificationItemResponse) {
        fragment.findNavController().navigate(fragment.createNotificationDirections(item.id, "important"))
    }
}
