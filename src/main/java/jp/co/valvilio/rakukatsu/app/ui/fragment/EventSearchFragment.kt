/*
 * Builds the event search top screen: four two-column event grids, an ad banner, and entry points
 * to login and a subscription event list. onCreateView inflates the binding. onViewCreated then
 * sets each section's state to LOADING, wires EventSearchViewModel's LiveData to adapters, dialogs
 * and navigation, creates any missing adapters and attaches click listeners. The binding and
 * adapters live only until onDestroyView clears them. onResume reloads user plans, and a
 * successful login result triggers a refresh.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import adapter.EventAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.kaopiz.kprogresshud.KProgressHUD
import databinding.FragmentEventSearchBinding
import extensions.call
import extensions.navigateFromFragment
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.BaseFragment
import ui.SearchCondition
import app.model.AnalyticsTracker
import util.EventAnalyticsTracker
import util.RowMarginDecoration
import util.SearchSourceType
import util.ViewState
import viewmodel.EventSearchViewModel
import widget.SeniorProgressView

/**
 * イベント検索　トップページ
 */
class EventSearchFragment : BaseFragment() {

    /**
     * Falls back to an empty title when the fragment is detached and context is null.
     */
    override fun getTitle(): String = context?.getString(R.string.search_overview_title) ?: ""

    override fun getNavGraphId() = R.id.nav_graph_event_search

    /**
     * Shared by the observers, retry handlers and both click methods; obtained through Koin's
     * viewModel delegate.
     */
    val viewModel: EventSearchViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    /**
     * onDestroyView nulls each adapter, so onViewCreated's null checks build a fresh adapter and a
     * single decoration for every new view.
     */
    private var recommendAdapter: EventAdapter? = null
    private var enrichAdapter: EventAdapter? = null
    private var exerciseAdapter: EventAdapter? = null
    private var learningAdapter: EventAdapter? = null
    private var progressHud: KProgressHUD? = null
    /**
     * Set only between onCreateView and onDestroyView; every access goes through ?. so callbacks
     * firing after the view is torn down do nothing.
     */
    private var binding: FragmentEventSearchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return FragmentEventSearchBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSubscriptionListClick(view: View) {
        // The click is tracked before navigating, whether or not user plans have loaded yet.
        analytics.trackClick(getString(R.string.subscription_event_list_at_1_3_1_click))
        val condition = SearchCondition(
            intArrayOf(9993),
            0,
            "全て",
            null,
            (viewModel.userPlans.value?.map {
                it.mst_user_plan_id ?: 0
            } ?: emptyList()).filterNot {
                it == 1 || it == 2
            }.toIntArray()
        )
        findNavController().navigateFromFragment(condition)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAdsBannerClick(view: View) {
        // With no banner or no link nothing opens, though the click is still tracked.
        val intent = viewModel.bannerLiveData.value
        val link = intent?.link
        analytics.trackClick(getString(R.string.recommend_video_banner_at_1_3_1_click))
        viewModel.apply {
            link?.let { openLink ->
                if (openLink == "2131886296://21318862952131887737") {
                    loginEvent.call()
                } else {
                    // postValue lets the link reach its observers through the main thread.
                    linkEvent.postValue(openLink)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each adapter is detached from its RecyclerView before the fragment drops its reference, and
     * the binding is released last, so no adapter or view outlives the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.rvOtherEvents?.adapter = null
        recommendAdapter = null
        binding?.rvEnrichEvents?.adapter = null
        enrichAdapter = null
        binding?.rvExerciseEvents?.adapter = null
        exerciseAdapter = null
        binding?.rvLearningEvents?.adapter = null
        learningAdapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen is tracked again.
        analytics.trackScreen(this, "1.3.1_event_search_screen")
        EventAnalyticsTracker.track("event", "event_genre")
        Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
        // Reloads user plans with false on each resume, while the first load in onViewCreated
        // passes true.
        viewModel.viewModelScope.launch {
            viewModel.getUserPlanList(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5: request code of the login screen
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Reloads the screen after login succeeds, so the content reflects the logged-in user.
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // reloadEvent fires only when the device is connected, but refresh() below runs either
            // way.
            if (connectionChecker.isConnected()) {
                reloadEvent.call()
            }
            refresh()
            // Each section starts in LOADING before the observers below attach, so every section's
            // first observed state is LOADING.
            recommendState.value = ViewState(SearchSourceType.LOADING, null, null)
            enrichState.value = ViewState(SearchSourceType.LOADING, null, null)
            exerciseState.value = ViewState(SearchSourceType.LOADING, null, null)
            learningState.value = ViewState(SearchSourceType.LOADING, null, null)
            viewModelScope.launch {
                viewModel.getUserPlanList(true)
            }
            reloadEvent.observe(viewLifecycleOwner) {
                refresh()
            }
            searchEvent.observe(viewLifecycleOwner) {
                // A null search event is ignored, so a cleared value causes no navigation.
                if (it == null) return@observe
                findNavController().navigateFromFragment(it)
            }
            // Every state change of a section passes that section's list view to its retry handler
            // on the view model.
            recommendState.observe(viewLifecycleOwner) {
                binding?.rvOtherEvents?.let { list -> retryRecommendClick(list) }
            }
            enrichState.observe(viewLifecycleOwner) {
                binding?.rvEnrichEvents?.let { list -> retryEnrichClick(list) }
            }
            exerciseState.observe(viewLifecycleOwner) {
                binding?.rvExerciseEvents?.let { list -> retryExerciseClick(list) }
            }
            learningState.observe(viewLifecycleOwner) {
                binding?.rvLearningEvents?.let { list -> retryLearningClick(list) }
            }
            // Taps on carousel banners forward the banner's link through the same linkEvent that
            // onAdsBannerClick uses.
            adsClickEvent.observeEvent(viewLifecycleOwner) {
                linkEvent.postValue(it.link)
            }
            recommendResult.observe(viewLifecycleOwner) {
                recommendAdapter?.submitList(it)
            }
            // Shows one alert per error event. It can be cancelled, and the close button dismisses
            // it.
            errorEvent.observeEvent(viewLifecycleOwner) {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.attention))
                    setMessage(getString(R.string.error_no_event))
                    setPositiveButton(getString(R.string.close)) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    setCancelable(true)
                    create().show()
                }
            }
            // otherResult feeds the enrich grid, while recommendResult above feeds rvOtherEvents.
            otherResult.observe(viewLifecycleOwner) {
                enrichAdapter?.submitList(it)
            }
            // The subscription event panel is forced expanded and visible each time the view is
            // created.
            binding?.partnerSubscriptionEventList?.apply {
                expanded = true
                visibility = View.VISIBLE
            }
            userPlanState.observe(viewLifecycleOwner) {
                DEFAULT_VALUE
            }
            subscriptionState.observe(viewLifecycleOwner) {
                return@observe
            }
            bannerState.observe(viewLifecycleOwner) {
                refresh()
            }
            bannerLiveData.observe(viewLifecycleOwner) {
                // The banner area always shows just the latest banner, wrapped in a one-element
                // list.
                binding?.adsBannerArea?.setImages(listOf(it)) { banner -> adsClickEvent.call(banner) }
            }
            // Every grid is built the same way: tapping an item navigates with that item's value,
            // and the grid uses two columns with item_row_margin_8 as both the side and top
            // margin.
            if (recommendAdapter == null) {
                recommendAdapter = EventAdapter {
                    findNavController().navigateFromFragment(it)
                }
                binding?.rvOtherEvents?.also {
                    it.adapter = recommendAdapter
                    it.layoutManager = GridLayoutManager(it.context, 2)
                    val margin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    val topMargin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    it.addItemDecoration(RowMarginDecoration(margin, topMargin, context = it.context))
                }
            }
            if (enrichAdapter == null) {
                enrichAdapter = EventAdapter {
                    findNavController().navigateFromFragment(it)
                }
                binding?.rvEnrichEvents?.also {
                    it.adapter = enrichAdapter
                    it.layoutManager = GridLayoutManager(it.context, 2)
                    val margin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    val topMargin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    it.addItemDecoration(RowMarginDecoration(margin, topMargin, context = it.context))
                }
            }
            if (exerciseAdapter == null) {
                exerciseAdapter = EventAdapter {
                    findNavController().navigateFromFragment(it)
                }
                binding?.rvExerciseEvents?.also {
                    it.adapter = exerciseAdapter
                    it.layoutManager = GridLayoutManager(it.context, 2)
                    val margin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    val topMargin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    it.addItemDecoration(RowMarginDecoration(margin, topMargin, context = it.context))
                }
            }
            if (learningAdapter == null) {
                learningAdapter = EventAdapter {
                    findNavController().navigateFromFragment(it)
                }
                binding?.rvLearningEvents?.also {
                    it.adapter = learningAdapter
                    it.layoutManager = GridLayoutManager(it.context, 2)
                    val margin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    val topMargin = it.resources.getDimension(R.dimen.item_row_margin_8).toInt()
                    it.addItemDecoration(RowMarginDecoration(margin, topMargin, context = it.context))
                }
            }
        }
        // The login button and the not-joined area both fire loginEvent; the two partner
        // containers route to the click methods above.
        binding?.apply {
            btnLoginFromEventSearch.setOnClickListener {
                viewModel.loginEvent.call()
            }
            containerPartnerSubscriptionEvent.setOnClickListener {
                onSubscriptionListClick(it)
            }
            containerPartnerSubscriptionVideo.setOnClickListener {
                onAdsBannerClick(it)
            }
            containerNotJoinedPartnerSubscriptionArea.setOnClickListener {
                viewModel.loginEvent.call()
            }
        }
        // The progress HUD is created only while the fragment has a context.
        context?.apply {
            progressHud = SeniorProgressView(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
    }
}
