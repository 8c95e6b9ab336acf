/*
 * Holds the two required arguments of the notice detail screen, the notice id and its type,
 * written to and read from a Bundle under the same keys NotificationNavDirections uses.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationDetailFragmentArgs(
    val notificationId: Int,
    val notificationType: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("notificationId", this.notificationId)
        result.putString("notificationType", this.notificationType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailFragmentArgs {
            bundle.classLoader = NotificationDetailFragmentArgs::class.java.classLoader
            // With no default, a Bundle lacking notificationId throws IllegalArgumentException.
            val notificationId = if (bundle.containsKey("notificationId")) {
                bundle.getInt("notificationId")
            } else {
                throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a missing key and for a stored null, so either case
            // throws.
            val notificationType = bundle.getString("notificationType")
                ?: throw IllegalArgumentException("Argument \"notificationType\" is marked as non-null but was passed a null value.")
            return NotificationDetailFragmentArgs(notificationId, notificationType)
        }
    }
}
