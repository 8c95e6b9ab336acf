/*
 * Shows the advanced event search filter screen and keeps its buttons and check boxes in step with
 * LiveData in a view model scoped to the event search navigation graph. The sub-genre, price and
 * day screens it navigates to share that same filter state. onCreate posts default flags.
 * onViewCreated wires clicks, observers and navigation arguments, and restores the repository's
 * saved filter while needsRestore is set. onDestroy clears the filters and sets needsRestore so
 * the next instance reloads the saved filter.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import filter.DateSelectionType

import jp.co.valvilio.senior.app.R
import jp.co.valvilio.rakukatsu.app.data.dto.PriceFilter
import jp.co.valvilio.rakukatsu.app.data.dto.SubGenreFilter

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

import qg.FragmentEventSearchFilterBinding

import wg.BaseFragment
import wg.EventSearchFilterFragmentArgs

import yg.EventSearchViewModel2

import zg.EventAnalyticsTracker

@Suppress("TooManyFunctions", "LargeClass")
class EventSearchFilterFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can drop it. Listeners and observers reach views through safe
     * calls, so late callbacks do nothing.
     */
    private var binding: FragmentEventSearchFilterBinding? = null
    /**
     * Carries the genre ids, the default sub-genre id and name, and the filterArgs read in
     * onViewCreated.
     */
    private val args: EventSearchFilterFragmentArgs by navArgs()

    // Shared by the screens of the event search navigation graph
    private val viewModel: EventSearchViewModel2 by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_event_search))
    })

    override val screenName: String? = "1.3.1.1_advanced_search"

    /**
     * postValue applies these on the main thread after this call returns. A later postValue to the
     * same LiveData before dispatch, such as the restore block's true values, replaces the pending
     * default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isSubGenreEnabled.postValue(false)
        viewModel.isWeekendSelected.postValue(false)
        viewModel.isNextWeekSelected.postValue(false)
        viewModel.isDesignatedDaySelected.postValue(false)
        viewModel.isPriceSelected.postValue(false)
        viewModel.isLiveChecked.postValue(false)
        viewModel.isOfflineChecked.postValue(false)
        viewModel.isDefaultFilter.postValue(true)
        viewModel.isSubGenreSelected.postValue(false)
        viewModel.isExcludeFullHouseChecked.postValue(false)

        // The restore block in onViewCreated may refill this from the saved filter.
        viewModel.dates = emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stored in the field so onViewCreated, the listeners and the observers can reach the
        // views.
        val binding = FragmentEventSearchFilterBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            this@EventSearchFilterFragment.binding = this
        }
        return binding.root
    }

    /**
     * Runs only when the fragment instance is destroyed, not when its view is. Clearing the state
     * and setting needsRestore makes the next instance reload the saved filter instead of showing
     * cleared values.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetFilters()
        viewModel.updateSubGenreFilter(null)
        viewModel.needsRestore = true
    }

    /**
     * Observers bound to viewLifecycleOwner stop here, so only listeners could still see the null
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs every time the screen returns, for example from the day picker, and re-applies the
     * stored date type. WEEKEND or NEXT_WEEK posts null, which hides the selected-date text.
     * SELECTED re-posts the current value so its observer shows it again. Other types, including
     * null, change nothing.
     */
    override fun onResume() {
        super.onResume()

        val type = viewModel.dateSelectionType
        viewModel.selectDateType(type)
        when (type) {
            DateSelectionType.WEEKEND, DateSelectionType.NEXT_WEEK -> {
                viewModel.selectedDates.postValue(null)
            }

            DateSelectionType.SELECTED -> {
                viewModel.selectedDates.postValue(viewModel.selectedDates.value)
            }

            else -> {}
        }

        // Sent on every resume, so coming back from a sub-screen logs again.
        EventAnalyticsTracker.trackEvent("event", "event_list_filter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.selectSubGenreButton.setOnClickListener {
                findNavController().navigate(R.id.eventSearchSubGenreFragment)
            }

            binding.selectPriceButton.setOnClickListener {
                findNavController().navigate(R.id.eventSearchPriceFragment)
            }

            binding.selectWeekend.setOnClickListener {
                viewModel.selectDateType(DateSelectionType.WEEKEND)
            }

            binding.selectNextWeek.setOnClickListener {
                viewModel.selectDateType(DateSelectionType.NEXT_WEEK)
            }

            binding.selectDesignatedDay.setOnClickListener {
                findNavController().navigate(R.id.eventSearchDayFragment)
            }

            binding.checkLive.setOnClickListener {
                // Copies the box's post-click state into the view model; the observer below writes
                // it back to the box.
                viewModel.isLiveChecked.postValue(binding.checkLive.isChecked)
            }

            binding.checkOffline.setOnClickListener {
                viewModel.isOfflineChecked.postValue(binding.checkOffline.isChecked)
            }

            binding.checkReservable.setOnClickListener {
                viewModel.isExcludeFullHouseChecked.postValue(binding.checkReservable.isChecked)
            }

            // Clears the filter state in the view model. The resetEvent observer scrolls the
            // content to the top when the view model fires that event.
            binding.allDeleteFilter.setOnClickListener {
                viewModel.resetFilters()
            }

            // Nothing is written here. The filter already lives in the graph-scoped view model, so
            // popping back keeps it for the graph's other screens.
            binding.saveFilter.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // All observers use viewLifecycleOwner, so they are dropped with the view and re-added
        // when it is recreated.
        viewModel.isSubGenreEnabled.observe(viewLifecycleOwner) { enabled ->
            binding?.selectSubGenreButton?.isEnabled = enabled
        }

        viewModel.subGenreFilter.observe(viewLifecycleOwner) { filter ->
            binding?.selectSubGenreText?.visibility = if (filter == null) View.GONE else View.VISIBLE
        }

        viewModel.isNextWeekSelected.observe(viewLifecycleOwner) { selected ->
            binding?.selectNextWeek?.isSelected = selected
        }

        viewModel.isDesignatedDaySelected.observe(viewLifecycleOwner) { selected ->
            binding?.selectDesignatedDay?.isSelected = selected
        }

        viewModel.isPriceSelected.observe(viewLifecycleOwner) { selected ->
            binding?.selectPriceButton?.isSelected = selected
        }

        viewModel.selectedDates.observe(viewLifecycleOwner) { dates ->
            binding?.selectedDate?.visibility = if (dates == null) View.GONE else View.VISIBLE
        }

        viewModel.priceFilter.observe(viewLifecycleOwner) { price ->
            binding?.nonSelectPriceText?.visibility = if (price == null) View.VISIBLE else View.GONE
        }

        viewModel.isSubGenreSelected.observe(viewLifecycleOwner) { selected ->
            binding?.selectSubGenreLabel?.visibility = if (selected) View.VISIBLE else View.GONE
        }

        viewModel.isLiveChecked.observe(viewLifecycleOwner) { checked ->
            binding?.checkLive?.isChecked = checked
        }

        viewModel.isOfflineChecked.observe(viewLifecycleOwner) { checked ->
            binding?.checkOffline?.isChecked = checked
        }

        viewModel.isExcludeFullHouseChecked.observe(viewLifecycleOwner) { checked ->
            binding?.checkReservable?.isChecked = checked
        }

        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.resetEvent.observeEvent(viewLifecycleOwner) {
            binding?.content?.scrollTo(0, 0)
        }

        val args = args
        // first() below throws NoSuchElementException on an empty list, so callers must pass at
        // least one genre id.
        val genreIdList = args.genreIds.asList()
        val defaultSubGenreId = args.subGenreId
        val name = args.subGenreName

        val fromFilterResetButtonAndCheckedDefaultItem = args.filterArgs

        // Copied into the shared view model so the graph's other screens can read it.
        viewModel.filterArgs = fromFilterResetButtonAndCheckedDefaultItem

        val mainGenreId = genreIdList.first()

        // Runs once per view model, because defaultSubGenreFilter is non-null afterwards. A
        // sub-genre id of 0 falls back to the main genre. For example, genreIds [12] with
        // subGenreId 0 gives SubGenreFilter(12, name), while subGenreId 34 gives
        // SubGenreFilter(34, name).
        if (viewModel.hasSubGenre(genreIdList) && viewModel.defaultSubGenreFilter == null) {
            val subGenreData =
                SubGenreFilter(if (defaultSubGenreId == 0) mainGenreId else defaultSubGenreId, name)
            viewModel.defaultSubGenreFilter = subGenreData
            viewModel.subGenreFilter.postValue(subGenreData)
        }

        // Replaces the false posted in onCreate. The button is enabled only when the genres have
        // sub-genres and the main id is none of the listed values.
        viewModel.isSubGenreEnabled.postValue(viewModel.hasSubGenre(genreIdList) && !(mainGenreId == 0 ||
                mainGenreId == 9990 || mainGenreId == 9991 ||
                mainGenreId == 9992 || mainGenreId == 9993))

        // Restore the saved filter once after the screen has been destroyed
        if (viewModel.needsRestore) {
            // Cleared first so view recreations in this same instance, such as returning from a
            // sub-screen, keep the current edits instead of reloading.
            viewModel.needsRestore = false

            // Becomes null when nothing is saved. onResume's when then leaves the dates alone.
            viewModel.dateSelectionType = viewModel.filterRepository.getSavedFilter()?.selectDateType

            viewModel.filterRepository.getSavedFilter()?.datesList?.let { viewModel.dates = it }

            // Only SELECTED dates are formatted for display. Setting value applies synchronously,
            // unlike the posted flags.
            if (viewModel.dateSelectionType == DateSelectionType.SELECTED) {
                viewModel.filterRepository.getSavedFilter()?.datesList?.let {
                    viewModel.selectedDates.value = viewModel.formatDates(it)
                }
            }
            // Runs even with no saved filter, in which case both bounds are null.
            viewModel.setPriceFilter(
                PriceFilter(
                    viewModel.filterRepository.getSavedFilter()?.filterMinPrice,
                    viewModel.filterRepository.getSavedFilter()?.filterMaxPrice
                )
            )

            // Matched by string: only "live" and "offline" set flags, and other entries are
            // ignored. Flags are only ever turned on here, so absent types stay at onCreate's
            // false.
            viewModel.filterRepository.getSavedFilter()?.selectEventTypes?.forEach {
                when (it) {
                    "live" -> viewModel.isLiveChecked.postValue(true)
                    "offline" -> viewModel.isOfflineChecked.postValue(true)
                }
            }
            // A null or false value leaves the box unchecked.
            if (viewModel.filterRepository.getSavedFilter()?.excludeFullHouse == true) {
                viewModel.isExcludeFullHouseChecked.postValue(true)
            }
        }
    }

}
