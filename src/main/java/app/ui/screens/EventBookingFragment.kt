/*
 * Shares the detail view model with its activity and fills in the booked event's title, date range
 * and place once a successful load with data arrives. The back button goes to the view model's
 * triggerAction. The load starts only after observing, so the first result reaches the observer.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.DateHelper
import app.model.LoadState
import app.ui.viewmodel.EventDetailViewModel2
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The thank-you page of a completed booking: the booked event, and a button back to its detail.
 */
class EventBookingFragment : Fragment(R.layout.fragment_event_booking) {

    private val viewModel: EventDetailViewModel2 by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.eventDetail.observe(viewLifecycleOwner) { resource ->
            val detail = resource.data
            if (resource.loadState == LoadState.SUCCESS && detail != null) {
                view.findViewById<TextView>(R.id.bookingEventTitle)!!.text = detail.name
                // Builds the start date and start time, a wave dash, then the end time, all
                // formatted through DateHelper; the end date is not shown.
                view.findViewById<TextView>(R.id.bookingEventDate)!!.text =
                    DateHelper.formatDate(detail.dateStart) + " " + DateHelper.formatTime(detail.dateStart) +
                            "\u301c" + DateHelper.formatTime(detail.dateEnd)
                view.findViewById<TextView>(R.id.bookingEventPlace)!!.text = detail.placeName
            }
        }
        view.findViewById<Button>(R.id.backToEventButton)!!.setOnClickListener { viewModel.triggerAction() }
        viewModel.loadEventDetail()
    }
}
