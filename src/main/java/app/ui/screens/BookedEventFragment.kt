/*
 * Shows the details of a booked event inside EventDetailActivity, driven by the activity-shared
 * EventDetailViewModel. onCreateView inflates the layout. onViewCreated saves the cancel button's
 * default look, builds the cancel confirmation and the list of other events, then observes
 * eventDetailState. Each successful emission rewrites the whole screen from one EventDetailData:
 * online or venue layout, fees and discounts, payment status, and check-in state. Button clicks go
 * through ReservationClickListener, which gets an integer action id and a ClickHandler wrapping
 * this fragment; onDestroyView drops the dialog and adapter references held for the view.
 */
package app.ui.screens

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.view.View.OnClickListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.view.Diaporama
import jp.co.valvilio.rakukatsu.app.ui.view.ViewFieldStatic
import jp.co.valvilio.rakukatsu.app.ui.view.ViewFieldStaticButton
import jp.co.valvilio.rakukatsu.app.ui.view.ViewFieldStaticStatus
import app.ui.adapter.JoiningPlanAdapter
import app.ui.viewmodel.EventDetailViewModel
import app.model.MarginDividerDecoration
import app.model.LoadState
import app.model.DateHelper
import app.model.Resource
import jp.co.valvilio.rakukatsu.app.util.showDialog
import app.deeplink.ConnectionType
import app.deeplink.BookingStatus
import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.ReservationClickListener

class BookedEventFragment : Fragment() {

    /**
     * sharedViewModel resolves the view model from the hosting activity, so setSelectedId from the
     * other-events list changes the same state this fragment and the activity observe.
     */
    val viewModel: EventDetailViewModel by sharedViewModel()
    /**
     * Created in onViewCreated and set to null in onDestroyView; the ?. calls on it do nothing
     * while it is null.
     */
    private var otherEventsAdapter: JoiningPlanAdapter? = null
    /**
     * Created with the fragment rather than with each view; onDestroyView sets it to null and
     * nothing here creates it again, so later ?. calls on it are skipped.
     */
    private var dialog: VerticalTwoButtonDialogFragment? = VerticalTwoButtonDialogFragment()

    /** Confirms cancelling the booking; its buttons go through [ReservationClickListener]. */
    @JvmField
    var reservationDialog: ConfirmDialogFragment? = null

    /**
     * Text and background the cancel button has straight from the layout, saved before any state
     * is applied. A checked-in update overwrites both on the same button, and the not-checked-in
     * branch puts them back when the shown schedule changes.
     */
    private var defaultCancelText: CharSequence? = null
    private var defaultCancelBackground: Drawable? = null

    /**
     * Looks the id up in the current view on every call and returns null when no view exists;
     * nothing is cached.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** The fragment, for the click handlers of its buttons. */
    class ClickHandler(@JvmField val `this$0`: BookedEventFragment)

    /**
     * Passes false so the view is not attached to the container here, because the fragment manager
     * adds the returned view itself. The cast to ViewGroup throws if the layout root is not a
     * ViewGroup.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?  = inflater.inflate(R.layout.fragment_event_detail_booked, container, false) as ViewGroup

    /**
     * Clearing the RecyclerView's adapter removes the list's reference to the adapter, whose click
     * lambda captures this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog = null
        reservationDialog = null
        view?.findViewById<RecyclerView>(R.id.otherEventsList)?.adapter = null
        otherEventsAdapter = null
    }

    /**
     * The cancel button's defaults are read first, before any state can change them. Both
     * observers use viewLifecycleOwner, so updates arrive only while this view is started and stop
     * when it is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no such button, nothing is saved, and a later restore would set a null
        // text and background.
        view.findViewById<Button>(R.id.bookCancelEventButton)?.let {
            defaultCancelText = it.text
            defaultCancelBackground = it.background
        }

        // The confirm result of this dialog is ignored; the listener has an empty body.
        dialog?.setResultListener(object: VerticalTwoButtonDialogFragment.ResultListener { override fun confirm() {} })
        // Built again on every view creation. The positive and negative listeners get action ids 0
        // and 1, and each gets its own ClickHandler so the click handling can reach this fragment
        // and its view model.
        reservationDialog = ConfirmDialogFragment.newInstance(
                "Cancel this booking?",
                ReservationClickListener(0, ClickHandler(this)),
                ReservationClickListener(1, ClickHandler(this))
        )
        // A confirmation the framework restored with this fragment answers through these listeners.
        (childFragmentManager.findFragmentByTag("reservationDialog") as? ConfirmDialogFragment)?.let {
            // The listeners are copied from the newly built dialog, so both dialogs report to
            // listeners that hold the current fragment.
            it.positiveListener = reservationDialog?.positiveListener
            it.negativeListener = reservationDialog?.negativeListener
        }

        // Tapping another schedule changes the selection in the shared view model and scrolls the
        // detail back to its top.
        otherEventsAdapter = JoiningPlanAdapter { schedule ->
            viewModel.setSelectedId(schedule.id)
            requireView().findViewById<ScrollView>(R.id.scrollViewEvent)!!.scrollTo(0,0)
        }
        requireView().findViewById<RecyclerView>(R.id.otherEventsList)!!.adapter = otherEventsAdapter
        requireView().findViewById<RecyclerView>(R.id.otherEventsList)!!.layoutManager = LinearLayoutManager(context)
        // getDimension returns pixels as a float, and toInt truncates it, for example 12.75
        // becomes 12.
        requireView().findViewById<RecyclerView>(R.id.otherEventsList)!!.addItemDecoration(
                MarginDividerDecoration(
                        resources.getDimension(R.dimen.item_row_margin_height).toInt(),
                        resources.getDimension(R.dimen.default_margin_item).toInt(),
                        context = context!!
                )
        )

        // Each SUCCESS rewrites the views from scratch. The same views stay in place when another
        // schedule is selected, so every branch sets visibility and text explicitly instead of
        // relying on the layout defaults.
        viewModel.eventDetailState.observe(
                viewLifecycleOwner,
                object : Observer<Resource<EventDetailData>> {
                    override fun onChanged(resource: Resource<EventDetailData>) {
                        // LOADING and any other state leave the views unchanged. Progress is
                        // hidden only on SUCCESS and ERROR, through a cast that requires the host
                        // to be EventDetailActivity.
                        when (resource.loadState) {
                            LoadState.SUCCESS -> {
                                // A SUCCESS with null data still hides progress but leaves the
                                // screen as it was.
                                resource.data?.let { eventData ->
                                    when (eventData.eventType) {
                                        // Online events: images without QR data, the online block
                                        // shown, a fixed online place label and the address
                                        // hidden.
                                        ConnectionType.ONLINE -> {
                                            requireView().findViewById<Diaporama>(R.id.viewBackgroundQRCode)!!.setImages(eventData.images)
                                            requireView().findViewById<LinearLayout>(R.id.onlineDetail)!!.visibility = View.VISIBLE
                                            requireView().findViewById<TextView>(R.id.titleEventOnline)!!.text =
                                                    eventData.name
                                            // Notes are hidden when the description is null or
                                            // empty and shown with its text otherwise.
                                            if (eventData.onlineDescription.isNullOrEmpty()) {
                                                requireView().findViewById<ViewFieldStatic>(R.id.notesOnline)!!.visibility = View.GONE
                                            } else {
                                                requireView().findViewById<ViewFieldStatic>(R.id.notesOnline)!!.visibility = View.VISIBLE
                                                requireView().findViewById<ViewFieldStatic>(R.id.notesOnline)!!
                                                        .setFieldText(eventData.onlineDescription)
                                            }
                                            // The button is enabled only when a URL exists. The
                                            // listener is attached either way, but a disabled
                                            // button does not deliver clicks.
                                            requireView().findViewById<Button>(R.id.btnOnline)!!
                                                    .isEnabled = !eventData.onlineUrl.isNullOrEmpty()
                                            requireView().findViewById<Button>(R.id.btnOnline)!!
                                                    .setOnClickListener(
                                                            OnEventButtonClickListener(
                                                                    eventData,
                                                                    this@BookedEventFragment
                                                            )
                                                    )
                                            requireView().findViewById<TextView>(R.id.tv_place)!!.text = getString(R.string.event_type_online)
                                            requireView().findViewById<ViewFieldStaticButton>(R.id.address)!!.visibility = View.GONE
                                            requireView().findViewById<Button>(R.id.facilityButton)!!
                                                    .setText(R.string.event_detail_see_facility_online)
                                        }
                                        else -> {
                                            // Venue events: images together with the QR code data,
                                            // and the payment status on the same slideshow view.
                                            // The online block is hidden and the address row is
                                            // shown with its button sending to onAddressClick.
                                            requireView().findViewById<Diaporama>(R.id.viewBackgroundQRCode)!!
                                                    .setImages(eventData.images, eventData.qrCodeData)
                                            requireView().findViewById<Diaporama>(R.id.viewBackgroundQRCode)!!
                                                    .setStatus(eventData.statusPayment)
                                            requireView().findViewById<LinearLayout>(R.id.onlineDetail)!!.visibility = View.GONE
                                            requireView().findViewById<TextView>(R.id.tv_place)!!.text = eventData.placeName
                                            requireView().findViewById<ViewFieldStaticButton>(R.id.address)!!.visibility = View.VISIBLE
                                            requireView().findViewById<ViewFieldStaticButton>(R.id.address)!!
                                                    .setFieldText(eventData.address)
                                            requireView().findViewById<ViewFieldStaticButton>(R.id.address)!!
                                                    .setButtonOnClickListener(OnClickListener { viewModel.onAddressClick() })
                                        }
                                    }

                                    requireView().findViewById<TextView>(R.id.titleEvent)!!.text =
                                            eventData.name
                                    requireView().findViewById<TextView>(R.id.tv_grant_points)!!.text = getString(R.string.event_detail_points, eventData.grantPoints)
                                    // Logged in, the date shows on two lines, "<start date> <start
                                    // time>〜" then "<end date> <end time>". Otherwise it is one
                                    // line with the start date and the times joined as "<start
                                    // time>〜<end time>".
                                    if (viewModel.isLoggedIn) {
                                        requireView().findViewById<ViewFieldStatic>(R.id.date)!!.setFieldText(
                                                DateHelper.formatDate(eventData.dateStart) + " " +
                                                        DateHelper.formatTime(eventData.dateStart) + "\u301c\n" +
                                                        DateHelper.formatDate(eventData.dateEnd) + " " +
                                                        DateHelper.formatTime(eventData.dateEnd)
                                        )
                                    } else {
                                        requireView().findViewById<ViewFieldStatic>(R.id.date)!!.setFieldText(
                                                DateHelper.formatDate(eventData.dateStart) + " " +
                                                        DateHelper.formatTime(eventData.dateStart) + "\u301c" +
                                                        DateHelper.formatTime(eventData.dateEnd)
                                        )
                                    }

                                    requireView().findViewById<ViewFieldStatic>(R.id.instructor)!!
                                            .setFieldText(eventData.instructor)

                                    // Computed once and used for both the summary and the total
                                    // row, so the two always show the same amount.
                                    val amountAfterDiscount = eventData.getAmountAfterDiscount()

                                    // %,d groups thousands by the default locale, for example
                                    // 12345 becomes "12,345" in an English locale.
                                    requireView().findViewById<TextView>(R.id.feeTotalSummary)!!.text = getString(R.string.display_payment_price, String.format("%,d", amountAfterDiscount))
                                    requireView().findViewById<TextView>(R.id.feeTotalSummaryPaymentStatus)!!.apply {
                                        // The badge is shown only for PAID and UNPAID and hidden
                                        // for every other status.
                                        visibility = when {
                                            eventData.statusPayment == PaymentStatus.PAID -> View.VISIBLE
                                            eventData.statusPayment == PaymentStatus.UNPAID -> View.VISIBLE
                                            else -> View.GONE
                                        }
                                        // This reads the visibility just assigned, so the label
                                        // and background are set only when the badge is visible.
                                        if (visibility == View.VISIBLE) {
                                            text = App.instance.getString(PaymentStatus.getLabelResId(eventData.statusPayment))
                                            setBackgroundResource(PaymentStatus.getBackgroundResId(eventData.statusPayment))
                                        }
                                    }

                                    // Uses the booking's fee when there is a booking and its fee
                                    // is non-null, otherwise the event's fee. For example, a
                                    // booking fee of 3000 shows 3,000 even if the event fee
                                    // differs.
                                    requireView().findViewById<TextView>(R.id.fee)!!.text = getString(R.string.display_payment_price, String.format("%,d", eventData.booking?.fee ?: eventData.fee))
                                    // A null booking or a null discount counts as 0, so the coupon
                                    // applies only for a discount above 0.
                                    val isCoupon = (eventData.booking?.coupon_discount ?: 0) > 0
                                    requireView().findViewById<Diaporama>(R.id.viewBackgroundQRCode)!!.setIsCoupon(isCoupon)
                                    requireView().findViewById<TextView>(R.id.labelFeeCoupon)!!.visibility =
                                            if (isCoupon) View.VISIBLE else View.GONE
                                    requireView().findViewById<TextView>(R.id.feeCoupon)!!.visibility =
                                            if (isCoupon) View.VISIBLE else View.GONE
                                    // The total row shows when either discount applies. For
                                    // example, with coupon 0 and card points true, the point and
                                    // total rows show and the coupon rows hide.
                                    val isCardPoint = eventData.isCardPoint
                                    requireView().findViewById<TextView>(R.id.labelPoint)!!.visibility =
                                            if (isCardPoint) View.VISIBLE else View.GONE
                                    requireView().findViewById<TextView>(R.id.feePoint)!!.visibility =
                                            if (isCardPoint) View.VISIBLE else View.GONE
                                    requireView().findViewById<TextView>(R.id.labelFeeTotal)!!.visibility =
                                            if (isCoupon || isCardPoint) View.VISIBLE else View.GONE
                                    requireView().findViewById<TextView>(R.id.feeTotal)!!.visibility =
                                            if (isCoupon || isCardPoint) View.VISIBLE else View.GONE

                                    // The amount texts are filled only when there is a booking; a
                                    // null use_point, or a missing payment, shows 0.
                                    eventData.booking?.let { booking ->
                                        if (isCoupon) {
                                            requireView().findViewById<TextView>(R.id.feeCoupon)!!.text = getString(R.string.display_discount_price, booking.coupon_discount ?: 0)
                                        }
                                        if (isCardPoint) {
                                            requireView().findViewById<TextView>(R.id.feePoint)!!.text = getString(R.string.display_discount_price, booking.payment?.use_point ?: 0)
                                        }
                                        if (isCoupon || isCardPoint) {
                                            requireView().findViewById<TextView>(R.id.feeTotal)!!.text = getString(R.string.display_payment_price, String.format("%,d", amountAfterDiscount))
                                        }
                                    }

                                    // The status view stays hidden for FREE events and is shown
                                    // for every other payment status.
                                    requireView().findViewById<ViewFieldStaticStatus>(R.id.statusPaymentView)!!.setStatus(eventData.statusPayment)
                                    requireView().findViewById<ViewFieldStaticStatus>(R.id.statusPaymentView)!!.visibility =
                                            if (eventData.statusPayment != PaymentStatus.FREE) View.VISIBLE else View.GONE

                                    // The payment type label becomes the field text of the same
                                    // status view whose status was just set.
                                    val strType = context!!.getString(PaymentType.getLabelResId(eventData.typePayment))
                                    requireView().findViewById<ViewFieldStaticStatus>(R.id.statusPaymentView)!!.setFieldText(strType)
                                    requireView().findViewById<ViewFieldStaticStatus>(R.id.statusPaymentView)!!.visibility =
                                            if (eventData.statusPayment != PaymentStatus.FREE) View.VISIBLE else View.GONE


                                    requireView().findViewById<ViewFieldStaticButton>(R.id.phoneNumber)!!
                                            .setFieldText(eventData.phoneNumber)
                                    // The phone row's button sends to onPhoneClick in the shared
                                    // view model.
                                    requireView().findViewById<ViewFieldStaticButton>(R.id.phoneNumber)!!
                                            .setButtonOnClickListener(OnClickListener { viewModel.onPhoneClick() })

                                    // Hidden only for an online event with no main facility. An
                                    // online event that has a facility keeps the online facility
                                    // text set in the online branch.
                                    if (eventData.eventType == ConnectionType.ONLINE && eventData.mainFacilityId == null) {
                                        requireView().findViewById<Button>(R.id.facilityButton)!!.visibility = View.GONE
                                    } else {
                                        requireView().findViewById<Button>(R.id.facilityButton)!!.visibility = View.VISIBLE
                                        // Facility clicks reach ReservationClickListener with
                                        // MAIN_FACILITY_LISTENER as the action id.
                                        requireView().findViewById<Button>(R.id.facilityButton)!!
                                            .setOnClickListener(
                                                    ReservationClickListener(
                                                            MAIN_FACILITY_LISTENER,
                                                            ClickHandler(this@BookedEventFragment)
                                                    )
                                            )
                                    }


                                    when(eventData.checkInStatus) {
                                        // Once checked in, the button is relabeled and turned
                                        // green, and its listener is removed so cancelling cannot
                                        // start from it.
                                        BookingStatus.CHECKIN, BookingStatus.FORCE_CHECKED_IN -> {
                                            requireView().findViewById<Button>(R.id.bookCancelEventButton)!!.apply {
                                                text = getString(R.string.event_detail_check_in_staus)
                                                setOnClickListener(null)
                                                setBackgroundResource(R.color.color_green)
                                            }

                                        }
                                        else -> {
                                            // Puts back the layout's own text and background,
                                            // because a schedule shown earlier may have left the
                                            // checked-in look on this same button.
                                            requireView().findViewById<Button>(R.id.bookCancelEventButton)!!.apply {
                                                text = defaultCancelText
                                                background = defaultCancelBackground
                                            }
                                            // Cancel clicks reach ReservationClickListener with
                                            // RESERVATION_LISTENER as the action id.
                                            requireView().findViewById<Button>(R.id.bookCancelEventButton)!!
                                                    .setOnClickListener(
                                                            ReservationClickListener(
                                                                    RESERVATION_LISTENER,
                                                                    ClickHandler(this@BookedEventFragment)
                                                            )
                                                    )
                                        }
                                    }

                                    // The title is hidden for an empty list. The adapter's list is
                                    // replaced as a whole, and notifyDataSetChanged redraws every
                                    // row.
                                    requireView().findViewById<TextView>(R.id.otherEventsListTitle)!!.visibility =
                                            if (eventData.otherEvents.isNotEmpty()) View.VISIBLE else View.GONE
                                    otherEventsAdapter?.schedules = eventData.otherEvents
                                    otherEventsAdapter?.notifyDataSetChanged()
                                }
                                (activity as EventDetailActivity).setProgressVisible(false)
                            }
                            // On error only the progress is hidden; the screen keeps whatever the
                            // last success wrote.
                            LoadState.ERROR -> (activity as EventDetailActivity).setProgressVisible(false)
                            else -> {}
                        }
                    }
                }
        )

        // When the view model signals that login is required, the confirmation is dismissed,
        // progress is hidden and a "cannot cancel" message appears.
        viewModel.observeLoginRequired(
                viewLifecycleOwner,
                Observer<Unit> {
                    dialog?.dismiss()
                    val eventDetailActivity = activity as EventDetailActivity
                    eventDetailActivity.setProgressVisible(false)
                    // The message uses the activity's fragment manager with the MSG_DIALOG tag, so
                    // it is not tied to this fragment's child manager.
                    MessageDialogFactory.newInstance(
                            R.string.event_cannot_cancel
                    ).showDialog(
                            eventDetailActivity.supportFragmentManager,
                            MSG_DIALOG
                    )
                }
        )
    }

    companion object {
        @JvmStatic
        fun viewModelOf(fragment: BookedEventFragment): EventDetailViewModel = fragment.viewModel

        // Action ids handled by ReservationClickListener
        private const val MAP_LISTENER = 0
        /**
         * 1 is also the id given to the confirmation's negative listener in onViewCreated.
         */
        private const val DIAL_LISTENER = 1
        /**
         * Passed with facility button clicks.
         */
        private const val MAIN_FACILITY_LISTENER = 2
        /**
         * Passed with cancel button clicks while the booking is not checked in.
         */
        private const val RESERVATION_LISTENER = 3
        /**
         * Fragment tag of the "cannot cancel" message dialog.
         */
        const val MSG_DIALOG = "event_cannot_cancel"
    }

}
