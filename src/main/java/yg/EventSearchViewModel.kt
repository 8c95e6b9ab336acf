/*
 * Builds the paged event search for one genre and keeps its inputs current. The device location
 * from gpsRepository is mirrored into a private LiveData that SearchEventDataSourceFactory reads,
 * and the factory's pages reach the screen through filterChanges ten at a time. inputEvent follows
 * the network state of whichever data source is current. filterArgs holds a filter given by the
 * caller, while the saved filter's dates come from EventSearchFilterStore. The location observer
 * is registered forever at construction and removed in onCleared.
 */
package yg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.data.datasource.SearchEventDataSourceFactory
import app.data.repository.EventRepository
import app.data.repository.LocationSettings
import app.model.LoadState
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilter
import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterArgs
import org.threeten.bp.LocalDate

/**
 * The event search result: the events of the searched genres a page at a time, nearest first once
 * the location is known, and the filter shown above them.
 */
class EventSearchViewModel(
    private val genreIds: List<Int>,
    eventTypes: Array<String>?,
    eventDates: LongArray?,
    fees: List<Int>?,
    private val eventRepository: EventRepository,
    private val gpsRepository: LocationSettings
) : BaseViewModel() {

    /** The result list, started by [SearchRepository.start]. */
    inner class SearchRepository {
        /** When the list was loaded, as [snapshot]. */
        inner class Source {
            var snapshot: Long = 0L
        }

        val source = Source()

        fun start() {
            // The first start only records the time; each later start invalidates the current data
            // source, which makes the paged list create a new one and reload.
            if (source.snapshot == 0L) {
                source.snapshot = System.currentTimeMillis()
            } else {
                dataSourceFactory.dataSourceLiveData.value?.invalidate()
                source.snapshot = System.currentTimeMillis()
            }
        }
    }

    /** Today, for dropping saved dates that have passed. */
    object DateProvider {
        fun today(): LocalDate = LocalDate.now()
    }

    /** A string resource id. */
    class ResLiveData : MutableLiveData<Int>() {
        fun setResId(resId: Int) {
            value = resId
        }
    }

    /**
     * Seeded with the current location so the factory has one before any change arrives.
     */
    private val location = MutableLiveData<LocationType>().also { target ->
        gpsRepository.locationType.value?.let { target.value = it }
    }

    /**
     * Null locations are ignored, so the last known one stays in use.
     */
    private val locationObserver = Observer<LocationType?> { value ->
        value?.let { location.value = it }
    }.also { gpsRepository.locationType.observeForever(it) }

    // The special genres (all, recommended, subscriptions: 0 and 999x) list every genre.
    private val dataSourceFactory = SearchEventDataSourceFactory(
        genreIds.firstOrNull()?.takeIf { it in 1 until 9990 } ?: 0,
        eventRepository,
        viewModelScope,
        location
    )

    val repository = SearchRepository()
    val filterStore = EventSearchFilterStore
    val dateProvider = DateProvider
    var lastRefresh: Long = 0L

    /** The filter given by the caller, or null when the saved one applies. */
    val filterArgs: EventSearchFilterArgs? =
        if (eventTypes == null && eventDates == null && fees == null) {
            null
        } else {
            // Fees give the minimum at index 0 and the maximum at index 1, and zero or less means
            // no bound; e.g. [0, 3000] gives no minimum and a maximum of 3000. Absent arrays
            // become empty lists.
            EventSearchFilterArgs(
                eventDates?.toList().orEmpty(),
                eventTypes?.toList().orEmpty(),
                fees?.getOrNull(0)?.takeIf { it > 0 },
                fees?.getOrNull(1)?.takeIf { it > 0 }
            )
        }

    val navigation = MutableLiveData<String>()
    /**
     * Each page the factory loads holds ten events.
     */
    val filterChanges: LiveData<PagedList<EventListData>> = dataSourceFactory.toLiveData(pageSize = 10)
    val inputEvent: LiveData<LoadState> =
        Transformations.switchMap(dataSourceFactory.dataSourceLiveData) { it.networkState }
    val dates = MutableLiveData<List<LocalDate>>()
    val isDefaultFilter = MutableLiveData<Boolean>()
    val hasFilter = MutableLiveData<Boolean>()
    val filterButtonTitle = ResLiveData()
    val summary = MutableLiveData<String>()
    val emptyState = MutableLiveData<Boolean>()
    val filterSaveEvent = MutableLiveEvent<Unit>()
    val filterLiveData = MutableLiveData<EventSearchFilter>()
    val selectedFilter = MutableLiveData<EventSearchFilter>()

    val filterLabels = mutableListOf<String>()
    val dateLabels = mutableListOf<String>()
    val eventTypeLabels = mutableListOf<String>()

    /** Names the searched genre. */
    suspend fun loadGenre(genreId: Int) {
        try {
            // Matches the genre by id among the event categories; no match or a null response
            // leaves navigation unchanged.
            eventRepository.fetchEvents()?.eventCategories?.firstOrNull { it.id == genreId }?.let {
                navigation.value = it.name
            }
        } catch (e: Exception) {
            // Errors go to requestError instead of reaching the caller's coroutine.
            onRequestError(e)
        }
    }

    /** The dates of the saved filter. */
    suspend fun loadFilters() {
        // An empty list when nothing has been saved.
        dates.value = filterStore.loadFilterSave()?.datesList.orEmpty()
    }

    override fun onCleared() {
        // observeForever is not tied to any lifecycle, so without this the repository's LiveData
        // would keep this view model reachable and updating.
        gpsRepository.locationType.removeObserver(locationObserver)
        super.onCleared()
    }
}
