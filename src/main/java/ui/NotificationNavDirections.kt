/*
 * Directions straight to the notice detail destination, whose Bundle holds notificationId and
 * notificationType under the keys NotificationDetailFragmentArgs reads, so the two must stay in
 * step.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.valvilio.senior.app.R

/** From the notice list to one notice. */
data class NotificationNavDirections(val notificationId: Int, val notificationType: String) : NavDirections {
    override fun getActionId(): Int = R.id.notificationDetailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("notificationId", this.notificationId)
        result.putString("notificationType", this.notificationType)
        return result
    }
}
