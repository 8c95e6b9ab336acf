/*
 * Lists coupons for one CouponCategory, passed as a Parcelable under "CATEGORY" by newInstance.
 * onViewCreated reads the category and sets up the RecyclerView and a new adapter. It then
 * observes the loading state, the coupon list for that category and the selected-coupon event
 * before calling fetchCoupons. A result for request code 1001 fetches again. The adapter calls
 * onStateChanged to replace the list with a message when position 0 reports success or error.
 */
package app.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.model.LoadState
import app.model.MarginDividerDecoration
import app.ui.adapter.CouponListAdapter
import app.switchmap.loadstate.CouponCategory
import app.ui.viewmodel.CouponListViewModel
import app.ui.viewmodel.observeEvent
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponListFragment : Fragment(), CouponListAdapter.Callback {

    /**
     * Set in onViewCreated; reading it earlier, or after the early return for a missing argument,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var category: CouponCategory
    var couponAdapter: CouponListAdapter? = null

    /**
     * The view model gets the category from the same argument; it is null if the fragment was not
     * created through newInstance.
     */
    val viewModel: CouponListViewModel by viewModel {
        parametersOf(arguments?.getParcelable<CouponCategory>("CATEGORY"))
    }
    private val analytics: AnalyticsTracker by inject()

    companion object {
        fun newInstance(type: CouponCategory) = CouponListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CATEGORY", type)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecyclerView>(ResourceIds.couponList)?.adapter = null
        couponAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume; activity!! throws if the fragment is detached.
        analytics.firebaseAnalytics.setCurrentScreen(activity!!, "2.6.1_coupon_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument returns at once, leaving the list with no adapter and no observers
        // and category unset.
        category = arguments?.getParcelable<CouponCategory>("CATEGORY")?.also {
            val title = getString(it.stringId)

            // The not-available notice shows only for the Ended category.
            view.findViewById<TextView>(ResourceIds.messageNotAvailable)!!.visibility = when (it) {
                CouponCategory.Ended -> View.VISIBLE
                else                 -> View.GONE
            }
        } ?: return

        val hud = KProgressHUD.create(context!!)
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

        view.findViewById<RecyclerView>(ResourceIds.couponList)!!.itemAnimator = null
        view.findViewById<RecyclerView>(ResourceIds.couponList)!!.layoutManager =
                LinearLayoutManager(context)
        // Pixel values truncated to Int, for example 8.5 becomes 8.
        val top = resources.getDimension(R.dimen.item_row_margin_3).toInt()
        val right = resources.getDimension(R.dimen.item_row_margin_8).toInt()

        view.findViewById<RecyclerView>(ResourceIds.couponList)!!.addItemDecoration(
                MarginDividerDecoration(
                        topMargin = top,
                        sideMargin = right,
                        context = context!!
                )
        )

        // No null check here, so every new view gets its own adapter, built with the category read
        // above.
        couponAdapter = CouponListAdapter(
                context = context!!,
                couponCategory = category,
                callback = this,
                onItemClick = CouponClickHandler(this)
        )
        view.findViewById<RecyclerView>(ResourceIds.couponList)!!.adapter = couponAdapter

        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))

        // Only the list matching the category is observed; the first CouponsObserver argument is 0
        // for Available and 1 for Ended.
        when (category) {
            CouponCategory.Available -> {
                viewModel.availableCoupons.observe(viewLifecycleOwner, CouponsObserver(0, this))
            }
            CouponCategory.Ended     -> {
                viewModel.endedCoupons.observe(viewLifecycleOwner, CouponsObserver(1, this))
            }
        }
        viewModel.selectedCouponId.observeEvent(viewLifecycleOwner, SelectedCouponObserver(this))

        // Called after every observer is registered, once per onViewCreated.
        viewModel.fetchCoupons()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are not checked, so any result for request 1001, including a
        // cancelled one, triggers a refetch.
        if (requestCode == 1001) {
            viewModel.fetchCoupons()
        }
    }

    /**
     * Only position 0 is handled; any other position leaves all visibility unchanged.
     */
    override fun onStateChanged(position: Int, loadState: LoadState?) {
        when (position) {
            0 -> {
                // Read again from arguments instead of the category field; when the argument is
                // missing both branches fail and the message text becomes "".
                val category: CouponCategory? = arguments?.getParcelable<CouponCategory>("CATEGORY")
                when (loadState) {
                    LoadState.SUCCESS -> {
                        view?.findViewById<RecyclerView>(ResourceIds.couponList)?.visibility = View.GONE
                        // The Ended notice is hidden in both cases so that only the message
                        // remains; for example an empty Ended list shows coupon_list_no_end_coupon
                        // alone.
                        view?.findViewById<TextView>(ResourceIds.messageNotAvailable)?.visibility = View.GONE
                        view?.findViewById<TextView>(ResourceIds.message)?.also {
                            it.visibility = View.VISIBLE
                            it.text = when {
                                category == CouponCategory.Available -> getString(R.string.coupon_list_no_coupon)
                                category == CouponCategory.Ended -> getString(R.string.coupon_list_no_end_coupon)
                                else -> ""
                            }
                        }
                    }
                    LoadState.ERROR   -> {
                        view?.findViewById<RecyclerView>(ResourceIds.couponList)?.visibility = View.GONE
                        view?.findViewById<TextView>(ResourceIds.messageNotAvailable)?.visibility = View.GONE
                        view?.findViewById<TextView>(ResourceIds.message)?.also {
                            it.visibility = View.VISIBLE
                            it.text = getString(R.string.network_invalid)
                        }
                    }
                    else              -> {}
                }
            }
        }
    }
}
