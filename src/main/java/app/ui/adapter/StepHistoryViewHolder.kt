/*
 * Holds the four views of a step history row, looked up once when the holder is built; each !!
 * makes construction fail if the layout lacks that id.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds

class StepHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText: TextView = view.findViewById(ResourceIds.tv_date)!!
    val stepText: TextView = view.findViewById(ResourceIds.tv_step)!!
    val progressBar: ProgressBar = view.findViewById(ResourceIds.progressBar)!!
    val pandaImage: ImageView = view.findViewById(ResourceIds.img_panda_in_circle)!!
}
