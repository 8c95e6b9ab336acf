/*
 * Holds the event search filter across its screens and writes a snapshot to EventSearchFilterStore
 * after changes. saveFilter builds that snapshot from the date type, chosen dates, live and
 * offline flags, price range and full-house flag. It runs through one observer attached forever to
 * five of those LiveData, and directly from selectDateType. The sub-genre choice lives only in
 * subGenreFilter and is not part of the snapshot. resetFilters returns every part to its default,
 * and through the observers the cleared filter is stored too.
 */
package yg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.repository.EventRepository
import event.MutableLiveEvent
import filter.DateSelectionType
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterArgs
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterSave
import jp.co.valvilio.rakukatsu.app.data.dto.PriceFilter
import jp.co.valvilio.rakukatsu.app.data.dto.SubGenreFilter
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * The filter of the event search, shared by the filter screen and its sub-genre, price and day
 * screens (scoped to the event search graph). Every change is kept in [filterRepository], where
 * the result screen reads it.
 */
class EventSearchViewModel2(
    internal val eventRepository: EventRepository
) : BaseViewModel() {

    val filterRepository = EventSearchFilterStore

    val isSubGenreEnabled = MutableLiveData(false)
    val isWeekendSelected = MutableLiveData(false)
    val isNextWeekSelected = MutableLiveData(false)
    val isDesignatedDaySelected = MutableLiveData(false)
    val isPriceSelected = MutableLiveData(false)
    val isLiveChecked = MutableLiveData(false)
    val isOfflineChecked = MutableLiveData(false)
    val isDefaultFilter = MutableLiveData(true)
    val isSubGenreSelected = MutableLiveData(false)
    val isExcludeFullHouseChecked = MutableLiveData(false)

    /** The chosen days, and their text (null when none are chosen). */
    var dates: List<LocalDate> = emptyList()
    val selectedDates = MutableLiveData<String?>()
    var dateSelectionType: DateSelectionType? = null

    val subGenreFilter = MutableLiveData<SubGenreFilter?>()
    /**
     * The sub-genre that counts as no choice: resetting returns to it, and choosing it clears
     * isSubGenreSelected.
     */
    var defaultSubGenreFilter: SubGenreFilter? = null
    val priceFilter = MutableLiveData<PriceFilter?>()
    /**
     * The same LiveData as priceFilter, so observers of either see one value.
     */
    val priceEvent: MutableLiveData<PriceFilter?> get() = priceFilter
    var filterArgs: EventSearchFilterArgs? = null
    var needsRestore = true

    val closeEvent = MutableLiveEvent<Unit>()
    val resetEvent = MutableLiveEvent<Unit>()

    // The sub-genre screen: its message, the list loaded, and the choice.
    val messageEvent = MutableLiveData<Boolean>()
    val selectEvent = MutableLiveData<SubGenreFilter?>()
    val detailEvent = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Throwable?>()
    val friendDetailEvent = MutableLiveData<List<SubGenreFilter>>()
    /**
     * The same LiveData as subGenreFilter.
     */
    val selectedFilter: MutableLiveData<SubGenreFilter?> get() = subGenreFilter

    /**
     * One observer for all five sources, so a single instance is removed from each in onCleared.
     */
    private val saveObserver = Observer<Any?> { saveFilter() }

    /**
     * observeForever delivers a current value at once, so the three checkbox flags, which start at
     * false, already trigger a save during construction.
     */
    init {
        listOf(isLiveChecked, isOfflineChecked, isExcludeFullHouseChecked, priceFilter, selectedDates)
            .forEach { it.observeForever(saveObserver) }
    }

    override fun onCleared() {
        // Needed because the observers are not tied to a lifecycle and would keep this view model
        // alive.
        listOf(isLiveChecked, isOfflineChecked, isExcludeFullHouseChecked, priceFilter, selectedDates)
            .forEach { it.removeObserver(saveObserver) }
        super.onCleared()
    }

    /** Runs [action], showing the loading while it runs when [showLoading]. */
    fun execute(showLoading: Boolean, skeleton: Boolean, action: suspend () -> Unit) =
        launchRequest(showLoading || skeleton) { action() }

    override fun onRequestError(e: Exception) {
        // Keeps the base requestError and also posts to errorEvent.
        super.onRequestError(e)
        errorEvent.value = e
    }

    fun resetFilters() {
        dates = emptyList()
        dateSelectionType = null
        // dates were emptied just before, so the save this triggers already holds no dates.
        selectDateType(null)
        selectedDates.value = null
        priceFilter.value = null
        isPriceSelected.value = false
        isLiveChecked.value = false
        isOfflineChecked.value = false
        isExcludeFullHouseChecked.value = false
        // The sub-genre returns to the default one, not to null.
        subGenreFilter.value = defaultSubGenreFilter
        isSubGenreSelected.value = false
        isDefaultFilter.value = true
        resetEvent.call(Unit)
    }

    fun updateSubGenreFilter(filter: SubGenreFilter?) {
        subGenreFilter.value = filter
        // Null or the default sub-genre both count as nothing selected.
        isSubGenreSelected.value = filter != null && filter != defaultSubGenreFilter
    }

    /** Weekend and next week stand for their days; SELECTED keeps the days chosen. */
    fun selectDateType(type: DateSelectionType?) {
        dateSelectionType = type
        isWeekendSelected.value = type == DateSelectionType.WEEKEND
        isNextWeekSelected.value = type == DateSelectionType.NEXT_WEEK
        isDesignatedDaySelected.value = type == DateSelectionType.SELECTED
        val today = LocalDate.now()
        when (type) {
            DateSelectionType.WEEKEND -> {
                // nextOrSame: on a Saturday this gives today and Sunday; on a Sunday it gives the
                // Saturday and Sunday six and seven days later.
                val saturday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
                dates = listOf(saturday, saturday.plusDays(1))
            }
            DateSelectionType.NEXT_WEEK -> {
                // next is strictly after today, so on a Monday the week starts seven days later;
                // the list runs Monday through Sunday.
                val monday = today.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                dates = (0L until 7L).map { monday.plusDays(it) }
            }
            else -> {}
        }
        // Saves for every type, including SELECTED and null, which keep dates unchanged.
        saveFilter()
    }

    fun updateDateSelectionType(type: DateSelectionType?) = selectDateType(type)

    /** Genres with sub-genres are the ordinary ones, one at a time. */
    fun hasSubGenre(genreIds: List<Int>): Boolean = genreIds.size == 1

    /**
     * Sorted first, so [March 5, March 1] becomes "03月01日,03月05日"; an empty list gives an empty
     * string.
     */
    fun formatDates(dates: List<LocalDate>): String =
        dates.sorted().joinToString(",") { it.format(DateTimeFormatter.ofPattern("MM月dd日")) }

    fun setPriceFilter(filter: PriceFilter) {
        // A range with neither bound is stored as null, which also clears isPriceSelected; the new
        // value reaches saveFilter through the observer.
        priceFilter.value = filter.takeIf { it.min != null || it.max != null }
        isPriceSelected.value = priceFilter.value != null
    }

    private fun saveFilter() {
        // "live" comes before "offline"; with neither checked the list is empty.
        val eventTypes = listOfNotNull(
            "live".takeIf { isLiveChecked.value == true },
            "offline".takeIf { isOfflineChecked.value == true }
        )
        // Overwrites the previous snapshot whole, so every part is taken from the current state
        // each time.
        filterRepository.saveFilterSave(
            EventSearchFilterSave(
                dateSelectionType,
                eventTypes,
                dates,
                priceFilter.value?.min,
                priceFilter.value?.max,
                isExcludeFullHouseChecked.value
            )
        )
    }
}
