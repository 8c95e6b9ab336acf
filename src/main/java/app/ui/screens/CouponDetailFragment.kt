/*
 * Shows one coupon's details and keeps them in step with view-model data. onViewCreated wires the
 * reload button, registers observers for the coupon, errors and user events, and then starts the
 * fetch. showCoupon loads the image with Glide and fills in the title, period, description and
 * notes. It then compares the coupon's start and end times with the current time to switch between
 * an unavailable cover and the search controls. The observers are tied to viewLifecycleOwner, and
 * the user view model is refreshed on every resume.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.ResourceIds
import app.ui.viewmodel.CouponDetailViewModel
import app.ui.viewmodel.DefaultScreenModel
import app.ui.viewmodel.UserViewModel
import app.ui.viewmodel.observeEvent
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CouponDetailFragment : Fragment() {
    // Both view models are scoped to the hosting activity
    private val detailViewModel: CouponDetailViewModel by sharedViewModel()
    private val sharedViewModel: DefaultScreenModel by sharedViewModel()
    /**
     * This one is obtained by Koin injection rather than sharedViewModel, so the scoping note
     * above does not apply to it.
     */
    private val searchViewModel: UserViewModel by inject()

    companion object {
        fun newInstance() = CouponDetailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coupon_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first display, so user data is refreshed again
        // after returning from another screen.
        searchViewModel.refreshUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The !! throws if the inflated layout has no view with this id.
        requireView().findViewById<RelativeLayout>(ResourceIds.searchEventButton)!!.setOnClickListener {
            detailViewModel.reload()
        }
        
        // The observers are registered before fetchCouponData is called below.
        detailViewModel.coupon.observe(viewLifecycleOwner, CouponDetailObserver(this))
        detailViewModel.error.observe(viewLifecycleOwner, ErrorObserver(this))
        searchViewModel.userEvent.observeEvent(viewLifecycleOwner, UserUpdateObserver(this))
        
        // This is called on every view creation, so recreating the view triggers a new fetch.
        detailViewModel.fetchCouponData()
    }
    
    fun showCoupon(couponData: CouponData) {
        Glide.with(this).load(couponData.coupon.image_url).into(requireView().findViewById<ImageView>(ResourceIds.couponImage)!!)
        
        val current_date = Date()
        // Both comparisons are strict. For example, a start one hour ago and an end tomorrow gives
        // true, but a start equal to the current millisecond gives false.
        val is_available = couponData.deadline_start.before(current_date) && couponData.deadline_end.after(current_date)
        
        // The cover is visible only when the coupon is unavailable. The label and button below use
        // the opposite visibility.
        requireView().findViewById<TextView>(ResourceIds.couponNotAvailableCover)!!.visibility = when(is_available) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        requireView().findViewById<TextView>(ResourceIds.couponTitle)!!.text = couponData.coupon.coupon_name
        
        // The pattern gives minute precision on a 24-hour clock, formatted in the device's default
        // time zone.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
        requireView().findViewById<TextView>(ResourceIds.couponPeriod)!!.text = getString(R.string.coupon_detail_available_period_format, dateFormat.format(couponData.deadline_start), dateFormat.format(couponData.deadline_end))
        requireView().findViewById<TextView>(ResourceIds.couponDescription)!!.text = couponData.coupon.description
        requireView().findViewById<TextView>(ResourceIds.couponNotes)!!.text = couponData.coupon.notes
        requireView().findViewById<TextView>(ResourceIds.searchEventLabel)!!.visibility = when(is_available) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Hiding the button also makes reload unreachable while the coupon is unavailable.
        requireView().findViewById<RelativeLayout>(ResourceIds.searchEventButton)!!.visibility = when(is_available) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
