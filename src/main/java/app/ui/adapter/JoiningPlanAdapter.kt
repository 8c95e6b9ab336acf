/*
 * Lists joining-plan schedules, showing each one's title, date and start and end times, and passes
 * the tapped schedule to onItemClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.data.dto.OtherEventSchedule
import jp.co.valvilio.senior.app.R

class JoiningPlanAdapter(
    val onItemClick: (schedule: OtherEventSchedule) -> Unit
) : RecyclerView.Adapter<JoiningPlanAdapter.JoiningPlanViewHolder>() {

    /**
     * Replacing this list does not notify RecyclerView, so the caller has to trigger a refresh
     * after assigning it.
     */
    var schedules: List<OtherEventSchedule> = emptyList()

    /**
     * Takes the part after the first space and keeps its first two colon-separated fields, so a
     * value ending in " 09:30:00" gives "09:30". Input without a space or a colon throws
     * IndexOutOfBoundsException.
     */
    fun formatTime(dateStr: String): String {
        val time = dateStr.split(" ")[1].split(":")
        return "${time[0]}:${time[1]}" // HH:mm
    }

    override fun getItemCount(): Int = schedules.size

    override fun onBindViewHolder(holder: JoiningPlanViewHolder, position: Int) {
        val schedule = schedules[position]
        holder.titleView.text = schedule.title
        holder.startTimeView.text = formatTime(schedule.event_start_date)
        holder.endTimeView.text = formatTime(schedule.event_end_date)
        // The date shown comes from the start date only, parsed with the yyyy-MM-dd pattern.
        holder.dateView.text = DateHelper.formatDate(
            DateHelper.parseDate(schedule.event_start_date, "yyyy-MM-dd")
        )
        holder.itemView.setOnClickListener { onItemClick(schedule) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoiningPlanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_joining_plan, parent, false)
        return JoiningPlanViewHolder(view)
    }

    class JoiningPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView by lazy { itemView.findViewById<TextView>(R.id.joining_plan_date)!! }
        val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.joining_plan_title)!! }
        val startTimeView: TextView by lazy { itemView.findViewById<TextView>(R.id.joining_plan_start_time)!! }
        val endTimeView: TextView by lazy { itemView.findViewById<TextView>(R.id.joining_plan_end_time)!! }
    }
}
