/*
 * Forwards a tap to the adapter's onItemClick with the bound schedule and the holder's thumbnail,
 * read at click time.
 */
package app.ui.adapter

import android.view.View

import jp.co.valvilio.rakukatsu.app.data.dto.UpcomingSchedule

class UpcomingScheduleClickListener(
    private val adapter: UpcomingScheduleAdapter,
    private val schedule: UpcomingSchedule,
    private val holder: UpcomingScheduleAdapter.UpcomingViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick(schedule, holder.getThumbnail())
    }
}
