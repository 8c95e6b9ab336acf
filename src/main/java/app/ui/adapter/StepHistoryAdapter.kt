/*
 * Lists daily step history, one row per Step, each with a day label, a step count, a circular
 * progress bar and a panda image. The point value chooses the row's look: "1" shows the panda and
 * a yellow ring, and any other value shows a red ring.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.data.dto.Step
import jp.co.valvilio.senior.app.R

class StepHistoryAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning steps does not notify the adapter, so the rows update only when a change is
     * signalled separately.
     */
    var steps: List<Step> = emptyList()

    override fun getItemCount(): Int = steps.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stepHistoryHolder = holder as StepHistoryViewHolder
        // The date and step values get the suffixes 日 and 歩.
        stepHistoryHolder.dateText.text = "${steps[position].date}日"
        stepHistoryHolder.stepText.text = "${steps[position].step}歩"
        // A red drawable is set first and then replaced below according to point, so the row ends
        // up with the yellow or the red ring.
        stepHistoryHolder.progressBar.progressDrawable =
            ResourcesCompat.getDrawable(context!!.resources, R.drawable.circular_progress_bar_100_red, null)
        stepHistoryHolder.pandaImage.visibility = if (steps[position].point == "1") View.VISIBLE else View.GONE


        if (steps[position].point == "1")
            stepHistoryHolder.progressBar.progressDrawable =
                context.resources.getDrawable(R.drawable.circular_progress_bar_step_history_yellow)
        else
            stepHistoryHolder.progressBar.progressDrawable =
                context.resources.getDrawable(R.drawable.circular_progress_bar_100_red)
        stepHistoryHolder.progressBar.progress = steps[position].progress

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_step_history, parent, false)
        return StepHistoryViewHolder(view)
    }
}
