/*
 * Holds an empty-state row whose layout is chosen by the caller. create inflates that layout and
 * fills its noItemAvailableMessage view with the given string.
 */
package app.belvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds

class NoItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    companion object {
        fun create(parent: ViewGroup, @LayoutRes layoutRes: Int,  @StringRes messageRes: Int): NoItemViewHolder {
            val noItemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            // The !! makes inflation fail fast with an exception if the chosen layout has no view
            // with this id.
            val tvNoItem = noItemView.findViewById<TextView>(ResourceIds.noItemAvailableMessage)!!
            tvNoItem.text = parent.resources.getString(messageRes)
            return NoItemViewHolder(noItemView)
        }
    }
}
