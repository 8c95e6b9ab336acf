/*
 * Shows the loading or error state of the row at the end of a paged list. create inflates the row
 * layout, and the adapter calls updateState each time the load state changes. updateState switches
 * the progress bar, the message and the retry button, and routes retry clicks to the caller's
 * callback through OnRetryClickListener.
 */
package app.belvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.model.LoadState
import jp.co.valvilio.senior.app.R

class FetchMoreViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    /**
     * Views are looked up again on every call instead of being cached in the holder.
     */
    fun updateState(state: LoadState?, retryCallback: (() -> Unit)? = null) {
        // Hides the progress bar first, so any state other than LOADING ends with it hidden.
        itemView.findViewById<ProgressBar>(ResourceIds.pagingNetworkProgressBar)!!.visibility = View.GONE

        when (state) {
            LoadState.LOADING -> {
                itemView.findViewById<ProgressBar>(ResourceIds.pagingNetworkProgressBar)!!.visibility = View.VISIBLE
                itemView.findViewById<Button>(ResourceIds.retryNetworkButton)!!.visibility = View.GONE
                itemView.findViewById<TextView>(ResourceIds.networkStateMessage)!!.visibility = View.GONE
            }
            LoadState.ERROR -> {
                itemView.findViewById<ProgressBar>(ResourceIds.pagingNetworkProgressBar)!!.visibility = View.GONE
                itemView.findViewById<TextView>(ResourceIds.networkStateMessage)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(ResourceIds.networkStateMessage)!!.text = itemView
                        .context.resources.getString(R.string.network_invalid)
                // With a null callback, the retry button's visibility and listener are left as an
                // earlier call set them.
                if (retryCallback != null) {
                    itemView.findViewById<Button>(ResourceIds.retryNetworkButton)!!.visibility = View.VISIBLE
                    itemView.findViewById<Button>(ResourceIds.retryNetworkButton)!!.setOnClickListener(OnRetryClickListener(retryCallback))
                }
            }
            else -> Unit
        }
    }

    companion object {
        fun create(parent: ViewGroup): FetchMoreViewHolder {
            return FetchMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fetch_more_network_state, parent, false))
        }
    }
}
