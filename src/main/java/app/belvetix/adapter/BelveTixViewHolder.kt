/*
 * Holds the views of one list row inflated from R.layout.list_stamp_rally, so an adapter can bind
 * data into them. Build it with create; each view property is found the first time it is read.
 */
package app.belvetix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.senior.app.R

class BelveTixViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    /**
     * Each view is found with findViewById on first access and then cached by lazy. The !! means
     * an id missing from the inflated layout throws a NullPointerException at that first access,
     * not when the holder is created.
     */
    val imageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivBelveTixListImage)!! }
    val eventDateView: TextView by lazy { itemView.findViewById<TextView>(R.id.tvBelveTixEventDate)!! }
    val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.tvBelveTixTitle)!! }
    val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.tvBelveTixDescription)!! }
    val cardView: CardView by lazy { itemView.findViewById<CardView>(R.id.CVBelveTix)!! }
    val shadowView by lazy { itemView.findViewById<FrameLayout>(R.id.flShadowView)!! }
    val messageView by lazy { itemView.findViewById<TextView>(R.id.txShowMessage)!! }

    companion object {
         /**
          * Passes attachToRoot = false, so the RecyclerView can attach the row itself later.
          */
         fun create(parent: ViewGroup): BelveTixViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_stamp_rally, parent, false)
            return BelveTixViewHolder(view)
        }
    }
}
