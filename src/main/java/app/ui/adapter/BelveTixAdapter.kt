/*
 * A RecyclerView adapter that shows a list of stamps in the list_item_stamp_rally layout. Each row
 * gets a coloured background and number colour when its stamp is acquired, and grey ones when it
 * is not. The row also shows its 1-based position and the stamp's text. Callers assign `stamps`
 * directly.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.viewmodel.BelveTixData

import jp.co.valvilio.senior.app.R

class BelveTixAdapter(
    private val context: Context
) : RecyclerView.Adapter<BelveTixAdapter.StampViewHolder>() {

    /**
     * Assigning a new list triggers no notify call here, so the caller must notify the adapter
     * after replacing it.
     */
    var stamps: List<BelveTixData> = emptyList()

    override fun getItemCount(): Int = stamps.size

    override fun onBindViewHolder(holder: StampViewHolder, position: Int) = with(holder) {
        val stamp = stamps[position]

        backgroundImage.background = if (stamp.isAcquired) {
            context.getDrawable(R.drawable.stamp_color)
        } else {
            context.getDrawable(R.drawable.stamp_grey)
        }

        val numberColor = if (stamp.isAcquired) {
            ContextCompat.getColor(context, R.color.stamp_color_color)
        } else {
            ContextCompat.getColor(context, R.color.stamp_color_grey)
        }
        number.setTextColor(numberColor)
        // The number comes from the position, not from the data: the first row shows "1" and the
        // tenth shows "10".
        number.text = (position + 1).toString()
        text.text = stamp.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_stamp_rally, parent, false)
        return StampViewHolder(view)
    }

    class StampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once on first access and then cached; `!!` throws if the layout
         * lacks the id.
         */
        val backgroundImage by lazy { itemView.findViewById<ImageView>(R.id.stampBackgroundImage)!! }
        val text by lazy { itemView.findViewById<TextView>(R.id.stampText)!! }
        val number by lazy { itemView.findViewById<TextView>(R.id.stampNumber)!! }
    }
}
