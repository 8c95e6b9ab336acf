/*
 * Holds the LiveData of the event search top. refresh loads the genre categories into the
 * recommend section and then, on its own, the subscription video banner. getUserPlanList loads the
 * member's plans from the start data. The retry handlers only show or hide a section's list
 * according to its last state.
 */
package viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.EventRepository
import app.data.repository.StartRepository
import app.model.NetworkMonitor
import app.model.SingleLiveEvent
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import jp.co.valvilio.rakukatsu.app.data.api.response.UserPlanResponse
import ui.SearchCondition
import util.SearchSourceType
import util.ViewState

/**
 * The event search top: the genre sections, the member's plans and the subscription video banner.
 */
class EventSearchViewModel(
    private val eventRepository: EventRepository,
    private val startRepository: StartRepository,
    private val staticApi: StaticAPI,
    networkMonitor: NetworkMonitor
) : BaseViewModel() {

    /** Tells whether the device is online. */
    class ConnectionChecker(private val networkMonitor: NetworkMonitor) {
        fun isConnected(): Boolean = networkMonitor.isAvailable()
    }

    val connectionChecker = ConnectionChecker(networkMonitor)

    val userPlans = MutableLiveData<List<UserPlanResponse>>()
    val userPlanState = MutableLiveData<ViewState>()
    val subscriptionState = MutableLiveData<ViewState>()
    val bannerState = MutableLiveData<ViewState>()
    val bannerLiveData = MutableLiveData<Banner>()

    val loginEvent = SingleLiveEvent<Unit>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val linkEvent = MutableLiveData<String?>()
    val searchEvent = MutableLiveData<SearchCondition?>()
    val adsClickEvent = MutableLiveEvent<Banner>()
    val errorEvent = MutableLiveEvent<Unit>()

    val recommendState = MutableLiveData<ViewState>()
    val enrichState = MutableLiveData<ViewState>()
    val exerciseState = MutableLiveData<ViewState>()
    val learningState = MutableLiveData<ViewState>()
    val recommendResult = MutableLiveData<List<EventCategory>>()
    val otherResult = MutableLiveData<List<EventCategory>>()

    /** Loads the genres of the sections and the banner of the subscription video. */
    fun refresh() {
        launch(false) {
            try {
                // A null response or missing categories becomes an empty list, which is still
                // stored as a NETWORK result but also fires errorEvent.
                val categories = eventRepository.fetchEvents()?.eventCategories.orEmpty()
                recommendResult.value = categories
                otherResult.value = emptyList()
                recommendState.value = ViewState(SearchSourceType.NETWORK, categories, null)
                if (categories.isEmpty()) errorEvent.call(Unit)
                // The banner is requested only after the genres are set; a null banner leaves
                // bannerLiveData as it was.
                try {
                    staticApi.initContentsAsync().await().searchTopView.subscriptionVideoBanner?.let {
                        bannerLiveData.value = it
                    }
                } catch (e: Exception) {
                    // Without its banner the section still shows its genres.
                }
            } catch (e: Exception) {
                // Any failure of the genre load sets an ERROR state with no data and fires
                // errorEvent.
                recommendState.value = ViewState(SearchSourceType.ERROR, null, e)
                errorEvent.call(Unit)
            }
        }
    }

    /** The member's plans; the state is set only on the first load ([initial]). */
    suspend fun getUserPlanList(initial: Boolean) {
        try {
            // Each plan is copied with its id, type and end date; the third field is left null.
            val plans = startRepository.fetchStartData().user_plan.orEmpty().map {
                UserPlanResponse(it.mst_user_plan_id, it.plan_type, null, it.plan_end_date)
            }
            userPlans.value = plans
            // Later calls update userPlans only, so a failed reload leaves the earlier state
            // unchanged.
            if (initial) userPlanState.value = ViewState(SearchSourceType.NETWORK, plans, null)
        } catch (e: Exception) {
            if (initial) userPlanState.value = ViewState(SearchSourceType.ERROR, null, e)
        }
    }

    /**
     * Despite their names, these handlers make no request: each shows the list unless that
     * section's last state is ERROR.
     */
    fun retryRecommendClick(list: RecyclerView) = showSection(list, recommendState.value)

    fun retryEnrichClick(list: RecyclerView) = showSection(list, enrichState.value)

    fun retryExerciseClick(list: RecyclerView) = showSection(list, exerciseState.value)

    fun retryLearningClick(list: RecyclerView) = showSection(list, learningState.value)

    /** A section whose load failed hides its list. */
    private fun showSection(list: RecyclerView, state: ViewState?) {
        // A null state, before any load, counts as not failed, so the list is shown.
        list.visibility = if (state?.type == SearchSourceType.ERROR) View.GONE else View.VISIBLE
    }
}
