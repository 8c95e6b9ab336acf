/*
 * Passes the optional friend user id through a Bundle. FriendListViewHolder writes the same
 * "friendUserId" key straight into its own Bundle, so both must use the same key name.
 */
package wg

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args arguments of FriendDetailFragment, in the generator's form. */
data class FriendDetailArgs(val friendUserId: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("friendUserId", friendUserId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendDetailArgs {
            bundle.classLoader = FriendDetailArgs::class.java.classLoader
            val friendUserId = if (bundle.containsKey("friendUserId")) bundle.getString("friendUserId") else null
            return FriendDetailArgs(friendUserId)
        }
    }
}
