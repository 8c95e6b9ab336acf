/*
 * Holds one notification list row; the Factory inflates list_item_notification with the parent's
 * context and layout params but does not attach it, leaving the RecyclerView to attach the row.
 */
package app.belvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.senior.app.R

class NotificationViewHolder(
    parent: View
) : RecyclerView.ViewHolder(parent) {
    companion object Factory {
        fun create(parent: ViewGroup): NotificationViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_notification, parent, false)
            return NotificationViewHolder(
                view
            )
        }
    }
}
