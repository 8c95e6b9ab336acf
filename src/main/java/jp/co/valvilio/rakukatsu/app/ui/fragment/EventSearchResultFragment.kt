/*
 * Shows the event search results for the genre ids passed in the navigation args, in one list that
 * chains header, footer, result and spacer adapters, with the active filter shown as a text
 * summary. onViewCreated runs first: it sets the title, builds the adapters, and registers
 * observers on the search and title view models. It then builds an EventSearchFilter, either from
 * the saved filter store or from the filter args, and turns it into summary labels. The observers
 * pass values back through onIndexedValue, which updates the title, the result pages, the load
 * state, the filter button text and the empty-result text. onResume drops saved dates once the
 * earliest of them has passed, and onDestroyView releases the adapters and empties the label lists
 * that onViewCreated fills again.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import app.model.LoadState
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import wg.EventSearchFilterFragmentArgs
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import filter.DateSelectionType
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilter
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterSave
import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_event_search_result.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ug.DatesObserver
import ug.EmptyStateObserver
import ug.ErrorObserver2
import ug.FilterObserver
import ug.FilterSaveObserver
import ug.FriendCodeInputObserver
import ug.FriendCodeNavigationObserver
import ug.FriendCodeStatusObserver
import ug.ObserverAction20Refresh
import ug.ObserverAction20Toggle
import ug.ObserverAction21
import vg.FooterAdapter
import vg.HeaderAdapter
import vg.ResultAdapter
import vg.SpacerAdapter
import wg.BaseFragment
import wg.EventSearchArgs
import wg.FooterBinder
import wg.GpsSettingsDialogFragment
import wg.HeaderBinder
import wg.ResultClickHandler
import wg.ResultDataObserver
import yg.EventSearchViewModel
import yg.TitleViewModel
import app.model.AnalyticsTracker
import zg.EventAnalyticsTracker
import zg.SearchSourceType
import java.util.Date

/**
 * Acts as the listener for result items, for the headless GPS settings fragment, and for the
 * indexed values the observers pass back, so all three kinds of callback reach the same views and
 * adapters.
 */
class EventSearchResultFragment : BaseFragment(R.layout.fragment_event_search_result),
    ResultAdapter.Listener, GpsSettingsDialogFragment.Listener, IndexedValueHandler {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Navigation args injected via Navigation Component
    private val navArgs by NavArgsLazy(EventSearchArgs::class) {
        // Reading navArgs without fragment arguments throws right away, so every nav-arg access
        // below assumes the screen was reached through navigation.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // ViewModels lazily created
    private val titleViewModel by lazy {
        getViewModel<TitleViewModel>()
    }

    /**
     * The view model takes its starting query from the nav args: the genre id array is turned into
     * a list, the event types and dates are passed as they are, and fees stay null when absent.
     */
    private val searchViewModel by lazy {
        getViewModel<EventSearchViewModel> {
            parametersOf(
                navArgs.genreIds.asList(),
                navArgs.eventTypes,
                navArgs.eventDates,
                navArgs.fees?.asList()
            )
        }
    }

    // Adapters
    private var resultAdapter: ResultAdapter? = null
    private var headerAdapter: HeaderAdapter? = null
    private var footerAdapter: FooterAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    private var spacerAdapter: SpacerAdapter? = null

    /**
     * Resolved from Koin on first use, so the tracker is not looked up until a screen or click
     * event is logged.
     */
    private val analyticsTracker: AnalyticsTracker by lazy { get() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With more than one genre id the title is left empty; for example ids [3, 5] give "".
        // With exactly one id, that id is compared against the resource ids in order. An empty id
        // array makes first() throw NoSuchElementException.
        if (navArgs.genreIds.size > 1) {
            titleViewModel.updateTitle("")
        } else {
            when (navArgs.genreIds.first()) {
                resources.getInteger(R.integer.genre_id_all) ->
                    titleViewModel.updateTitle(resources.getString(R.string.search_title_all))

                resources.getInteger(R.integer.genre_id_recommend) ->
                    titleViewModel.updateTitle(resources.getString(R.string.search_recommend))

                // The subscription genre gets its title from an async loadSubscription on the
                // title view model, so the title arrives later through the title observer and not
                // straight from updateTitle.
                resources.getInteger(R.integer.genre_id_subscription) ->
                    titleViewModel.run {
                        val genreId = navArgs.genreIds.first()
                        viewModelScope.launch { loadSubscription(genreId) }
                    }

                resources.getInteger(R.integer.genre_id_ai_recommend) ->
                    titleViewModel.updateTitle(resources.getString(R.string.search_recommend))

                resources.getInteger(R.integer.genre_id_partner_subscription) ->
                    titleViewModel.updateTitle(resources.getString(R.string.search_partner_subscription_title))

                else ->
                    searchViewModel.run {
                        val genreId = navArgs.genreIds.first()
                        viewModelScope.launch { loadGenre(genreId) }
                    }
            }
        }

        // onDestroyView nulls these adapters, so they are rebuilt each time the view is recreated.
        // On subscription pages footerAdapter stays null, so this block runs on every
        // onViewCreated there.
        if (resultAdapter == null || headerAdapter == null || footerAdapter == null || concatAdapter == null) {
            search_list.layoutManager = LinearLayoutManager(context)
            // Item animations are turned off for the list.
            search_list.itemAnimator = null

            headerAdapter = HeaderAdapter(HeaderBinder(this))
            // Disable footerAdapter if viewing subscription page
            footerAdapter =
                if (navArgs.genreIds.first() == resources.getInteger(R.integer.genre_id_subscription))
                    null
                else
                    FooterAdapter(FooterBinder(this))
            // ResultDataObserver is registered on this adapter, so data changes in the result list
            // are reported back to this fragment.
            resultAdapter =
                ResultAdapter(requireContext(), this, ResultClickHandler(this)).apply {
                    registerAdapterDataObserver(ResultDataObserver(this@EventSearchResultFragment))
                }
            spacerAdapter = SpacerAdapter()
            // The order of adapters sets the row order: header, then the footer (the sort-order
            // note, placed above the results), then the results, then the spacer used for the
            // no-event message.
            concatAdapter =
                ConcatAdapter().apply {
                    headerAdapter?.run { addAdapter(this) }
                    footerAdapter?.run { addAdapter(this) }
                    resultAdapter?.run { addAdapter(this) }
                    spacerAdapter?.run { addAdapter(this) }
                }
            search_list.adapter = concatAdapter
        }

        with(searchViewModel) {
            // Each observer is built with this fragment and an integer argument; the values they
            // pass are handled in onIndexedValue.
            titleViewModel.title.observe(viewLifecycleOwner, FriendCodeStatusObserver(this@EventSearchResultFragment, 13))
            navigation.observe(viewLifecycleOwner, FriendCodeNavigationObserver(this@EventSearchResultFragment, 14))
            filterChanges.observe(viewLifecycleOwner, FilterObserver(this@EventSearchResultFragment, 16))
            dates.observe(viewLifecycleOwner, DatesObserver(this@EventSearchResultFragment, 16))
            inputEvent.observe(viewLifecycleOwner, FriendCodeInputObserver(this@EventSearchResultFragment, 15))
            isDefaultFilter.observe(viewLifecycleOwner, ErrorObserver2(this@EventSearchResultFragment, 15))
            hasFilter.observe(viewLifecycleOwner, ObserverAction20Refresh(this@EventSearchResultFragment, 14))
            filterButtonTitle.observe(viewLifecycleOwner, ObserverAction20Toggle(this@EventSearchResultFragment, 12))
            summary.observe(viewLifecycleOwner, ObserverAction21(this@EventSearchResultFragment, 12))
            emptyState.observe(viewLifecycleOwner, EmptyStateObserver(this@EventSearchResultFragment, 11))
            filterSaveEvent.observeEvent(viewLifecycleOwner, FilterSaveObserver(this@EventSearchResultFragment, 14))
            // The filter screen gets the current filterArgs, so it opens with the filter that
            // produced these results.
            change_filter.setOnClickListener {
                findNavController().navigate(
                    R.id.eventSearchFilterFragment,
                    EventSearchFilterFragmentArgs(navArgs.genreIds, navArgs.subGenreId, navArgs.subGenreName.orEmpty(), filterArgs).toBundle()
                )
            }

            repository.start()
            viewModelScope.launch { loadFilters() }

            // Initialise live data and filter label
            val filter: EventSearchFilter =
                if (filterArgs == null) {
                    EventSearchFilter(
                        subGenreName = navArgs.subGenreName,
                        selectDateType = filterStore.loadFilterSave()?.selectDateType,
                        selectEventTypes = filterStore.loadFilterSave()?.selectEventTypes,
                        datesList = filterStore.loadFilterSave()?.datesList.orEmpty(),
                        filterMinPrice = filterStore.loadFilterSave()?.filterMinPrice,
                        filterMaxPrice = filterStore.loadFilterSave()?.filterMaxPrice,
                        excludeFullHouse = filterStore.loadFilterSave()?.excludeFullHouse,
                    )
                } else {
                    // With filter args, each date string is read as epoch milliseconds and turned
                    // into a LocalDate in the device's time zone; for example "0" becomes
                    // 1970-01-01 in a UTC zone but 1969-12-31 in any zone behind UTC. Non-numeric
                    // strings make toLong throw.
                    EventSearchFilter(
                        subGenreName = navArgs.subGenreName,
                        selectDateType = if (filterArgs.eventDates.isNotEmpty()) {
                            DateSelectionType.SELECTED
                        } else null,
                        selectEventTypes = filterArgs.eventType,
                        datesList = filterArgs.eventDates.map { item ->
                            Instant.ofEpochMilli(Date(item.toLong()).time)
                                .atZone(ZoneId.systemDefault()).toLocalDate()
                        },
                        filterMinPrice = filterArgs.feeMin,
                        filterMaxPrice = filterArgs.feeMax,
                        excludeFullHouse = filterArgs.excludeFullHouse
                    )
                }

            // Both live values get the same filter instance: filterLiveData is what onResume later
            // reads and resets, selectedFilter is set here as well.
            filterLiveData.value = filter
            selectedFilter.value = filter

            // The filter counts as active if the sub-genre name differs from the fixed literal or
            // if any date, event type, price bound or excludeFullHouse is set. The default literal
            // with nothing else set gives false, so the no-filter button text is used.
            val hasAnyFilter = filter.subGenreName != "全て" || filter.datesList.isNotEmpty() ||
                !filter.selectEventTypes.isNullOrEmpty() ||
                filter.filterMinPrice != null || filter.filterMaxPrice != null || filter.excludeFullHouse == true
            hasFilter.value = hasAnyFilter

            if (hasAnyFilter) {
                filterButtonTitle.setResId(R.string.search_result_filter_btn)
            } else {
                filterButtonTitle.setResId(R.string.search_result_no_filter_btn)
            }

            /**check and add filter labels */
            if (filter.excludeFullHouse == true) {
                filterLabels.add("予約可能")
            }
            if (filter.subGenreName != "全て") {
                filter.subGenreName?.let {
                    filterLabels.add(it)
                }
            }
            // Dates are sorted before formatting, so chosen days 10 and 3 of one month read
            // "MM月03日,MM月10日" whatever order they were picked in, and they form one label.
            if (filter.datesList.isNotEmpty()) {
                filter.datesList.sorted().forEach { selectedDate ->
                    dateLabels.add(selectedDate.format(DateTimeFormatter.ofPattern("MM月dd日")))
                }
                dateLabels.let { dateFilter ->
                    filterLabels.add(dateFilter.joinToString(","))
                }
            }

            // Each price bound is formatted with locale grouping and a yen suffix, and a missing
            // bound stays empty. A minimum of 1000 with no maximum gives "1,000円〜", so an
            // open-ended range still produces a label.
            var min = ""
            filter.filterMinPrice?.apply {
                min = String.format("%,d円", filter.filterMinPrice, TextView.BufferType.NORMAL)
            }
            var max = ""
            filter.filterMaxPrice?.apply {
                max = String.format("%,d円", filter.filterMaxPrice, TextView.BufferType.NORMAL)
            }
            if (min.isNotEmpty() || max.isNotEmpty()) {
                filterLabels.add("$min\u301C$max")
            }

            // Only the "live" and "offline" type codes get a label; any other code is skipped
            // without a label.
            filter.selectEventTypes?.forEach {
                if (it == "live") {
                    eventTypeLabels.add("ライブ")
                } else if (it == "offline") {
                    eventTypeLabels.add("現地")
                }
            }
            if (eventTypeLabels.isNotEmpty()) {
                filterLabels.add(eventTypeLabels.joinToString("・"))
            }

            summary.value = filterLabels.joinToString("/")

            // True only when the screen was opened without filter args, that is, when the filter
            // came from the saved store.
            isDefaultFilter.value = filterArgs == null
        }

        // Attach the GPS settings fragment unless it is already attached
        val gpsSettingsDialogFragment =
            childFragmentManager.findFragmentByTag(GpsSettingsDialogFragment::class.java.simpleName)

        if (gpsSettingsDialogFragment == null || gpsSettingsDialogFragment.isDetached) {
            val fragment = GpsSettingsDialogFragment().apply {
                listener = this@EventSearchResultFragment
                // The dialog cannot be dismissed by the user and reports back through the
                // hide/show callbacks below.
                isCancelable = false
            }
            childFragmentManager.beginTransaction()
                .add(fragment, GpsSettingsDialogFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // If the earliest saved date is before today, all saved dates are dropped, later ones
        // included. For example, saved days 3 and 10 with today being day 5 clear both, while the
        // event types, prices and excludeFullHouse are kept in the store and in filterLiveData.
        with(searchViewModel) {
            // Drop the saved dates depending on the earliest one and the current date
            val earliestDate = filterStore.loadFilterSave()?.datesList?.minOrNull()
            if (earliestDate != null && earliestDate.isBefore(dateProvider.today())) {
                val resetFilter = EventSearchFilter(
                    subGenreName = filterLiveData.value?.subGenreName,
                    selectDateType = null,
                    selectEventTypes = filterStore.loadFilterSave()?.selectEventTypes,
                    datesList = emptyList(),
                    filterMinPrice = filterStore.loadFilterSave()?.filterMinPrice,
                    filterMaxPrice = filterStore.loadFilterSave()?.filterMaxPrice,
                    excludeFullHouse = filterStore.loadFilterSave()?.excludeFullHouse,
                )
                // The null arguments clear the saved date type and date list; the other fields are
                // written back from the current save.
                filterStore.saveFilterSave(
                    EventSearchFilterSave(
                        null,
                        filterStore.loadFilterSave()?.selectEventTypes,
                        null,
                        filterStore.loadFilterSave()?.filterMinPrice,
                        filterStore.loadFilterSave()?.filterMaxPrice,
                        filterStore.loadFilterSave()?.excludeFullHouse,
                    )
                )
                filterLiveData.value = resetFilter
            }

            // Update last refresh time
            lastRefresh = repository.source.snapshot
        }

        // The screen event carries the genre ids joined with commas, for example [3, 5] becomes
        // "3,5".
        analyticsTracker.trackScreen(
            this,
            "1.3.2_event_search_result_screen",
            mapOf("genre_id" to navArgs.genreIds.joinToString(","))
        )
        EventAnalyticsTracker.trackEventList("event", "event_list")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        search_list?.adapter = null
        resultAdapter = null
        headerAdapter = null
        footerAdapter = null
        concatAdapter = null
        // Reset label lists
        searchViewModel.dateLabels.clear()
        searchViewModel.eventTypeLabels.clear()
        searchViewModel.filterLabels.clear()
    }

    /**
     * When the GPS button is hidden, the result adapter is told too, through gpsHidden, so its
     * rows can follow the same state.
     */
    override fun hideGpsSettingsButton() {
        goToGpsSettingsButton.visibility = View.GONE
        resultAdapter?.gpsHidden = true
    }

    override fun showGpsSettingsButton() {
        goToGpsSettingsButton.apply {
            // The click listener is set again on every show; it opens the settings screen and logs
            // the click.
            setOnClickListener { onClickSettings(it) }
            visibility = View.VISIBLE
        }
        resultAdapter?.gpsHidden = false
    }

    /**
     * Position 0 means no results are shown. A NETWORK source shows the no-event message in the
     * spacer row, a DATABASE source hides the list and shows the network error text, and any other
     * or null source clears the spacer.
     */
    override fun onSearchStatusChanged(
        position: Int,
        sourceType: SearchSourceType?,
    ) {
        search_list.visibility = View.VISIBLE
        if (position == 0) {
            when (sourceType) {
                SearchSourceType.NETWORK -> {
                    network_error_text.visibility = View.GONE
                    spacerAdapter?.submitList(listOf(resources.getString(R.string.no_event_text)))
                }
                SearchSourceType.DATABASE -> {
                    search_list.visibility = View.GONE
                    network_error_text.visibility = View.VISIBLE
                }
                else -> {
                    network_error_text.visibility = View.GONE
                    spacerAdapter?.submitList(null)
                }
            }
        } else {
            // When there are results, the spacer is cleared and the sort-order note goes into the
            // footer; on subscription pages footerAdapter is null, so no note appears.
            network_error_text.visibility = View.GONE
            spacerAdapter?.submitList(null)
            footerAdapter?.submitList(listOf(resources.getString(R.string.sort_order_description)))
        }
    }

    /** The values the shared observers registered in onViewCreated hand to this screen. */
    @Suppress("UNCHECKED_CAST")
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        // Only these six sources are handled; a value from any other source class matches no
        // branch and has no effect. Casts with as? ignore values of the wrong type, but the
        // PagedList and LoadState casts throw on a mismatch.
        when (source) {
            ug.FriendCodeStatusObserver::class.java -> (value as? String)?.let { activity?.title = it }
            ug.FriendCodeNavigationObserver::class.java -> (value as? String)?.let { titleViewModel.updateTitle(it) }
            ug.FilterObserver::class.java -> resultAdapter?.submitList(value as PagedList<EventListData>?)
            ug.FriendCodeInputObserver::class.java -> resultAdapter?.setLoadState(value as LoadState?)
            ug.ObserverAction20Toggle::class.java -> (value as? Int)?.let { change_filter?.setText(it) }
            // Only a Boolean true shows the no-result text; null or any other value hides it.
            ug.EmptyStateObserver::class.java -> no_result_text?.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * The view argument is not used; the click is logged with a resource string and the app's
     * SettingsActivity is opened.
     */
    private fun onClickSettings(@Suppress("UNUSED_PARAMETER") view: View) {
        analyticsTracker.trackEvent(resources.getString(R.string.gps_at_1_3_2_click_click))
        startActivity(
            Intent(
                context,
                SettingsActivity::class.java,
            ),
        )
    }
}
