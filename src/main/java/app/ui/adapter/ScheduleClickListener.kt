/*
 * Forwards a click on any view to the JoiningPlanAdapter's onItemClick, passing the
 * OtherEventSchedule it was built with.
 */
package app.ui.adapter

import android.view.View
import jp.co.valvilio.rakukatsu.app.data.dto.OtherEventSchedule

class ScheduleClickListener(
        private val adapter: JoiningPlanAdapter,
        private val schedule: OtherEventSchedule) : View.OnClickListener {

        override fun onClick(v: View) {
                adapter.onItemClick(schedule)
        }
}
