/*
 * Shows the user's bookings in a tabbed ViewPager, with one page fragment per category. onCreate
 * gives the pager an adapter that builds a BookingListPageFragment for each entry of CATEGORIES,
 * then links the tabs to the pager, which label themselves from TITLES. Each page gets its own
 * BookingListViewModel for its category and observes its paged list, load state and schedule id
 * events. A schedule id event opens EventDetailActivity.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.AnalyticsTracker
import app.model.LoadState
import app.switchmap.loadstate.BaseActivity
import app.ui.adapter.BookingAdapter
import app.ui.booking.BookingCategory
import app.ui.viewmodel.BookingListViewModel
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The user's bookings in three tabs: upcoming, attended and cancelled. A booking opens its event.
 */
class BookingHistoryListActivity : BaseActivity() {

    /**
     * Resolved by Koin lazily, on its first use in onResume.
     */
    private val analytics: AnalyticsTracker by inject()

    override val layoutId: Int
        get() = R.layout.activity_booking_history_list

    override fun getDefaultTitle(): String = "予約履歴"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = findViewById<ViewPager>(R.id.myBookingViewPager)!!
        pager.adapter = CategoryPagerAdapter(supportFragmentManager)
        // The tab labels come from the adapter's getPageTitle.
        findViewById<TabLayout>(R.id.myBookingTabs)!!.setupWithViewPager(pager)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from an event's detail, not only on creation.
        analytics.firebaseAnalytics.setCurrentScreen(this, "2.2.1_booking_history_screen", null)
    }

    private class CategoryPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * getCount uses CATEGORIES while getPageTitle indexes TITLES, so the two lists must keep
         * the same length and order. For example, position 0 is Upcoming, titled "予約中".
         */
        override fun getCount(): Int = CATEGORIES.size

        /**
         * Pages are built through newInstance, so a page the state adapter rebuilds still finds
         * its category in its arguments.
         */
        override fun getItem(position: Int): Fragment = BookingListPageFragment.newInstance(CATEGORIES[position])

        override fun getPageTitle(position: Int): CharSequence = TITLES[position]
    }

    /** One tab: the bookings of one category, a page at a time. */
    class BookingListPageFragment : Fragment(R.layout.fragment_my_booking_list), BookingAdapter.LoadStateListener {

        private val category: BookingCategory by lazy {
            // The category is stored as its enum name and read back with valueOf. Missing
            // arguments, a missing key or an unknown name all throw here.
            BookingCategory.valueOf(requireArguments().getString(KEY_CATEGORY)!!)
        }
        /**
         * Koin passes category to the view model's definition. Both are lazy, so the arguments are
         * first read when onViewCreated uses the view model.
         */
        private val viewModel: BookingListViewModel by viewModel { parametersOf(category) }
        private var adapter: BookingAdapter? = null

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The last lambda hands a booking picked in the list to the view model. This fragment
            // serves as the adapter's load state listener.
            val bookingAdapter = BookingAdapter(requireContext(), viewModel.isLocalCitizen, category, this) {
                viewModel.selectBooking(it)
            }
            adapter = bookingAdapter
            view.findViewById<RecyclerView>(R.id.myBookingEvents)!!.apply {
                layoutManager = LinearLayoutManager(context)
                // Item animations are off, so list changes appear without change animations.
                itemAnimator = null
                // Inside apply this sets the RecyclerView's own adapter, not the fragment's field
                // of the same name.
                adapter = bookingAdapter
            }
            // The observers follow the view's lifecycle, so they end with onDestroyView and are
            // added again when the view is recreated.
            viewModel.pagedList.observe(viewLifecycleOwner) { bookingAdapter.submitList(it) }
            viewModel.networkState.observe(viewLifecycleOwner) { bookingAdapter.setLoadState(it) }
            viewModel.scheduleIdEvent.observe(viewLifecycleOwner) { scheduleId ->
                startActivity(Intent(requireContext(), EventDetailActivity::class.java).apply {
                    // The id is stored under a key taken from a string resource, and the extra
                    // flag marks this list as the source.
                    putExtra(getString(R.string.event_detail_key_event_id), scheduleId)
                    putExtra("IS_FROM_BOOKING_HISTORY_LIST", true)
                })
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // The view still exists during onDestroyView, so the list drops its adapter here. The
            // field is cleared too, so no adapter outlives its view.
            view?.findViewById<RecyclerView>(R.id.myBookingEvents)?.adapter = null
            adapter = null
        }

        override fun onLoadStateChanged(position: Int, loadState: LoadState?) {
            // Returns early once the view is gone, so a late callback changes nothing.
            val emptyText = view?.findViewById<TextView>(R.id.no_result_text) ?: return
            when (loadState) {
                // On SUCCESS, the empty text shows only when position is 0 and hides otherwise. On
                // ERROR at position 0, it shows with the network_invalid text. Other states, null
                // included, leave it unchanged.
                LoadState.SUCCESS -> emptyText.visibility = if (position == 0) View.VISIBLE else View.GONE
                LoadState.ERROR -> if (position == 0) {
                    emptyText.visibility = View.VISIBLE
                    emptyText.setText(R.string.network_invalid)
                }
                else -> {}
            }
        }

        companion object {
            private const val KEY_CATEGORY = "category"

            fun newInstance(category: BookingCategory) = BookingListPageFragment().apply {
                // The bundle holds the enum's name as a plain string, which the category property
                // turns back into the enum with valueOf.
                arguments = Bundle().apply { putString(KEY_CATEGORY, category.name) }
            }
        }
    }

    private companion object {
        /**
         * List order is tab order, so index 0 is the first tab shown.
         */
        val CATEGORIES = listOf(BookingCategory.Upcoming, BookingCategory.Past, BookingCategory.Canceled)
        val TITLES = listOf("予約中", "参加済み", "キャンセル")
    }
}
