package wg

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import jp.co.valvilio.rakukatsu.app.data.dto.Friend
import jp.co.valvilio.senior.app.R

/** Opens a friend's page from the friend list whose view is [view]. */
class FriendListViewHolder(private val view: View) : (Friend) -> Unit {
    override fun invoke(friend: Friend) {
        view.findNavController().navigate(R.id.friendDetailFragment, bundleOf("friendUserId" to friend.userId))
    }
}
