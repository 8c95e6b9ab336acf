/*
 * Hosts the my-page menu as a grid. onCreateView only inflates the layout. onViewCreated builds
 * the adapter, layout manager and margin decoration, then subscribes observers to the view model.
 * onDestroyView releases the adapter. Each navigation LiveData gets its own NavigationObserver,
 * tagged with a distinct index from 0 to 5. Banner events use a separate observer, and the screen
 * is reported to analytics in onResume.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.model.MarginMultipleItemDecoration
import app.ui.adapter.MypageAdapter
import app.ui.viewmodel.MyPageViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.NavigationObserver

class MyPageFragment : Fragment() {
    /**
     * Holds an adapter only between onViewCreated and onDestroyView, so the adapter and the
     * context it was given are not kept past the view.
     */
    var menuAdapter: MypageAdapter? = null

    /**
     * Created on first use in onViewCreated and then reused for the fragment's lifetime, so a
     * re-created view observes the same instance.
     */
    val viewModel by lazy { getViewModel<MyPageViewModel>() }
    private val analytics: AnalyticsTracker by lazy { getKoin().get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mypage, container, false)
        return view
    }

    override fun onDestroyView() {
        menuAdapter = null
        // This runs before super.onDestroyView, and the safe calls make it do nothing if there is
        // no view.
        view?.findViewById<RecyclerView>(ResourceIds.myPageMenuRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on every resume, so returning from another screen logs it again.
        analytics.firebaseAnalytics.setCurrentScreen(requireActivity(), "2_mypage_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        menuAdapter = MypageAdapter(context, ItemClickHandler(this))

        requireView().findViewById<RecyclerView>(ResourceIds.myPageMenuRecyclerView)!!.adapter = menuAdapter
        // Two spans per row.
        requireView().findViewById<RecyclerView>(ResourceIds.myPageMenuRecyclerView)!!.layoutManager = GridLayoutManager(this.context, 2)

        // Decorations accumulate on a RecyclerView. Each onCreateView inflates a new one, so only
        // one decoration is added per view.
        requireView().findViewById<RecyclerView>(ResourceIds.myPageMenuRecyclerView)!!
            .addItemDecoration(
                MarginMultipleItemDecoration(
                    resources.getDimension(R.dimen.item_row_margin_height).toInt(), // height
                    resources.getDimension(R.dimen.item_row_margin_width).toInt(), // width
                    context = context
                )
            )

        // Data
        viewModel.menuItemsLiveData.observe(viewLifecycleOwner, MyPageLoadObserver(this))

        // Navigation events, menu data and banner events use viewLifecycleOwner and stop with the
        // view.
        viewModel.profileEvent.observe(viewLifecycleOwner, NavigationObserver(0, this))
        viewModel.bookingHistoryEvent.observe(viewLifecycleOwner, NavigationObserver(1, this))
        viewModel.settingsEvent.observe(viewLifecycleOwner, NavigationObserver(2, this))
        viewModel.belveTixEvent.observe(viewLifecycleOwner, NavigationObserver(3, this))
        viewModel.notificationEvent.observe(viewLifecycleOwner, NavigationObserver(4, this))
        viewModel.couponEvent.observe(viewLifecycleOwner, NavigationObserver(5, this))
        viewModel.bannerEvent.observe(viewLifecycleOwner, MyPageEventObserver(this))
    }
}
