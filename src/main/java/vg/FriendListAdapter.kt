/*
 * Binds a plain list of friends to text rows of the shared ranking row holder and passes the
 * tapped friend to the handler.
 */
package vg

import adapter.RankingRowViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.data.dto.Friend
import wg.FriendListViewHolder

/** The friend list's rows: each friend's name; a tap opens the friend. */
class FriendListAdapter(
    private val onFriendClick: FriendListViewHolder
) : RecyclerView.Adapter<FriendListAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws nothing by itself.
     */
    var items: List<Friend> = emptyList()

    class ViewHolder(parent: ViewGroup) : RankingRowViewHolder(newTextView(parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = items[position]
        // The second argument is always false here, whereas the ranking list passes each item's
        // selfFlag.
        holder.bind(friend.friendName, false) { onFriendClick(friend) }
    }

    override fun getItemCount(): Int = items.size
}
