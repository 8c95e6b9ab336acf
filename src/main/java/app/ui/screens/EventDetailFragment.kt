/*
 * Fills in an event's detail from the view model shared with the host activity, hides the
 * activity's progress once a load succeeds or fails, and routes address, phone, facility and book
 * taps to that view model. Other outcomes go to ActionObserver by number: 0 when no points are
 * granted, 1 when login is required, 2 when the event is full, 3 on a network error. A refresh
 * event reloads the data, and message ids become short toasts.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.model.DateHelper
import app.model.ImageLoader
import app.model.LoadState
import app.ui.viewmodel.EventDetailViewModel
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.ActionObserver

/**
 * Detail of an event the user has not booked: its data, the organiser's phone and address, the
 * facility, and the book button.
 */
class EventDetailFragment : Fragment(R.layout.fragment_event_detail) {

    val viewModel: EventDetailViewModel by sharedViewModel()

    /** Asks a signed-out user to sign in before booking. */
    @JvmField
    var notConnectedDialog: NotConnectedDialogFragment? = null

    /**
     * Built on first use only, so every later access reuses the same dialog instance.
     */
    @JvmField
    val impossibleBookingDialog: Lazy<HorizontalOneButtonDialogFragment> = lazy {
        HorizontalOneButtonDialogFragment.newInstance(R.string.event_detail_impossible_booking_content)
    }

    /**
     * Looks the id up in the current view each time, and gives null once the view is gone.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt with each view; its callback tells the view model that the login has finished.
        notConnectedDialog = NotConnectedDialogFragment.newInstance { viewModel.onLoginCompleted() }

        viewModel.eventDetailState.observe(viewLifecycleOwner) { resource ->
            val detail = resource.data
            if (resource.loadState == LoadState.SUCCESS && detail != null) {
                detail.images.firstOrNull()?.let { ImageLoader.load(view.findViewById<ImageView>(R.id.eventImageView)!!, it) }
                view.findViewById<TextView>(R.id.titleEvent)!!.text = detail.name
                view.findViewById<TextView>(R.id.tv_grant_points)!!.text =
                    getString(R.string.event_detail_points, detail.grantPoints)
                // An event that grants no points goes to ActionObserver case 0 while its data is
                // being filled in.
                if (detail.grantPoints == 0) {
                    ActionObserver<Unit>(0, this).onChanged(Unit)
                }
                view.findViewById<TextView>(R.id.date)!!.text =
                    DateHelper.formatDate(detail.dateStart) + " " + DateHelper.formatTime(detail.dateStart) +
                            "\u301c" + DateHelper.formatTime(detail.dateEnd)
                view.findViewById<TextView>(R.id.tv_place)!!.text = detail.placeName
                view.findViewById<TextView>(R.id.address)!!.text = detail.address
                view.findViewById<TextView>(R.id.instructor)!!.text = detail.instructor
                view.findViewById<TextView>(R.id.phoneNumber)!!.text = detail.phoneNumber
                // The fee gets grouping separators in the default locale, e.g. 3000 shows as 3,000
                // inside the price string.
                view.findViewById<TextView>(R.id.fee)!!.text =
                    getString(R.string.display_payment_price, String.format("%,d", detail.fee))
                view.findViewById<TextView>(R.id.descEvent)!!.text = detail.description
                (activity as? EventDetailActivity)?.setProgressVisible(false)
            } else if (resource.loadState == LoadState.ERROR) {
                (activity as? EventDetailActivity)?.setProgressVisible(false)
            }
        }

        view.findViewById<TextView>(R.id.address)!!.setOnClickListener { viewModel.onAddressClick() }
        view.findViewById<TextView>(R.id.phoneNumber)!!.setOnClickListener { viewModel.onPhoneClick() }
        view.findViewById<Button>(R.id.facilityButton)!!.setOnClickListener { viewModel.onFacilityClick() }
        view.findViewById<Button>(R.id.bookEventButton)!!.setOnClickListener {
            // A full event can't be booked; the others go through the view model's booking check.
            if (viewModel.eventDetailState.value?.data?.isCapacityOver == true) {
                // The check reads the last loaded value, so before any load arrives the event
                // counts as not full.
                ActionObserver<Unit>(2, this).onChanged(Unit)
            } else {
                viewModel.onBookClick()
            }
        }

        // Each ActionObserver gets its own case number, and these observers live only as long as
        // the view's lifecycle.
        viewModel.loginRequired.observe(viewLifecycleOwner, ActionObserver(1, this))
        viewModel.networkError.observe(viewLifecycleOwner, ActionObserver(3, this))
        viewModel.refreshEvent.observe(viewLifecycleOwner) { viewModel.refreshData() }
        viewModel.messageResId.observe(viewLifecycleOwner) { resId ->
            Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Lets code that holds only the fragment reach its view model, which is created on that first
     * access.
     */
    companion object {
        @JvmStatic
        fun viewModelOf(fragment: EventDetailFragment): EventDetailViewModel = fragment.viewModel
    }
}
