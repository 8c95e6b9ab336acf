/*
 * Builds a ranking screen: it binds the layout's views by hand, loads ranking data through the
 * view model, and hosts a VerticalPagingFragment child that draws the list with
 * MoE2023RankingAdapter. onViewCreated registers observers on view-model events. onIndexedValue
 * has branches for several observer and listener classes that are constructed with this fragment,
 * and it uses them to fill header texts, show a toast, open an activity or scroll. loadContent is
 * run on view creation and again after a matching successful activity result. The binding exists
 * only between onCreateView and onDestroyView, so every use of it goes through safe calls.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import adapter.MoE2023RankingAdapter
import callback.BannerClickListener
import callback.DateObserver
import callback.FilterObserver
import callback.FriendActionErrorObserver
import callback.FriendCodeNavigationObserver
import callback.FriendDetailCloseObserver
import callback.FriendDetailObserver
import callback.LoginRequiredObserver
import callback.MyDataClickListener
import databinding.FragmentMoe2023RankingBinding
import event.MutableLiveEvent
import ext.onScroll
import event.IndexedValueHandler
import android.widget.Toast
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.MoE2023RankingList
import jp.co.valvilio.rakukatsu.app.data.dto.MoE2023RankingListItem
import jp.co.valvilio.rakukatsu.app.ui.activity.CampaignActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import scroll.ScrollBannerListener
import ui.BaseHeaderFragment
import ui.FriendCodeNavigator
import ui.FriendFlowObserver
import ui.MoE2023RankingFragmentArgs
import ui.PostAndLikeFlowObserver
import ui.PostFlowObserver
import ui.VerticalPagingFragment
import util.loadImage
import util.trigger
import viewmodel.BaseViewModel
import viewmodel.MoE2023RankingViewModel
import viewmodel.RankingFetchTask

/**
 * Implements IndexedValueHandler so that helper objects built with this fragment can report back
 * through onIndexedValue.
 */
class MoE2023RankingFragment : BaseHeaderFragment(), IndexedValueHandler {
    /**
     * The string is read from the app context on every access, not cached.
     */
    override val headerTitle: String
        get() = App.getContext().getString(R.string.moe2023_ranking_header_title)

    private val args: MoE2023RankingFragmentArgs by navArgs()
    /**
     * Resolved lazily through Koin. The same instance is exposed to the base class through
     * baseViewModel, so base-class behaviour and this fragment share one view model's state.
     */
    private val viewModel: MoE2023RankingViewModel by viewModel()

    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Set only in onCreateView once every required child view is found, and cleared in
     * onDestroyView.
     */
    private var binding: FragmentMoe2023RankingBinding? = null
    /**
     * Assigned in onViewCreated. onIndexedValue calls it for LoginRequiredObserver, so it must be
     * set before that observer can fire.
     */
    private lateinit var loginHelper: FriendCodeNavigator

    private lateinit var adapter: MoE2023RankingAdapter

    /**
     * Loads data when needed, sets up the scroll banner, and attaches the paging child fragment
     * once. It runs from onViewCreated and from onActivityResult, so each step must tolerate being
     * repeated.
     */
    private fun loadContent() {
        val rankingViewModel = viewModel
        val categoryId = args.categoryId

        // Fetches only when the view model holds no items yet. A rerun, such as after an activity
        // result, therefore keeps data that was already loaded instead of fetching again.
        if (rankingViewModel.loadedItems.isEmpty()) {
            // A logged-out user gets no request at all. Only the login-required event fires, and
            // its observer leads to loginHelper.navigateToLogin.
            if (rankingViewModel.loginState.isLoggedIn()) {
                rankingViewModel.launchRequest(block = RankingFetchTask(rankingViewModel, categoryId, null))
            } else {
                rankingViewModel.loginRequiredEvent.trigger()
            }
        }

        // The banner image and its click listener are set before the early return below, so they
        // are applied on every call.
        binding?.scrollBanner?.let { imageView ->
            imageView.loadImage("https://app.example/app/static/images/ranking/campaign_banner.jpg")
        }

        binding?.scrollBanner?.setOnClickListener(BannerClickListener(this, 10))
        // If a paging fragment with this tag is already attached, the method stops here. Repeated
        // calls then neither replace the list nor rebuild the adapter.
        childFragmentManager.findFragmentByTag(VerticalPagingFragment::class.java.simpleName)?.let {
            if (!it.isDetached) {
                return
            }
        }

        // The adapter's lambda only opens CheckInHistoryActivity.
        adapter = MoE2023RankingAdapter {
            Intent(requireContext(), CheckInHistoryActivity::class.java).let {
                startActivity(it)
            }
        }
        // The paging child gets its adapter, item source, divider, scroll handling and reset event
        // from this listener, and all of it is backed by this fragment's view model.
        val verticalPagingListener = object :
            VerticalPagingFragment.Listener<MoE2023RankingListItem, MoE2023RankingAdapter.ViewHolder> {
            override fun pagingAdapter(): VerticalPagingFragment.PagingAdapter<MoE2023RankingListItem, MoE2023RankingAdapter.ViewHolder> =
                adapter

            // Reads the items back from the adapter itself, so the list always reflects what the
            // adapter currently holds.
            override fun currentItems(): List<MoE2023RankingListItem> = (pagingAdapter() as MoE2023RankingAdapter).items

            override fun dividerRes(): Int? = R.drawable.divider_ranking

            // The child observes this LiveData for list contents rather than receiving items
            // directly.
            override fun liveItems(): LiveData<List<MoE2023RankingListItem>> = viewModel.rankingList

            // Looks the RecyclerView up by ID inside the child's layout. If the view is gone, the
            // safe calls turn this into a no-op.
            override fun restoreScrollPosition() {
                view?.findViewById<RecyclerView>(R.id.recyclerViewInMoE2023VerticalPagingLayout)
                    ?.onScroll(viewModel.scrollPosition())
            }

            // Ties list scrolling to the banner view. This needs the binding, and its banner, to
            // be present when the child calls it.
            override fun addScrollListener() {
                view?.findViewById<RecyclerView>(R.id.recyclerViewInMoE2023VerticalPagingLayout)
                    ?.addOnScrollListener(ScrollBannerListener(this@MoE2023RankingFragment.binding?.scrollBanner!!))
            }

            override fun resetEvent(): MutableLiveEvent<Unit> = viewModel.pagingResetEvent
        }

        // The listener is assigned before the transaction is committed, so the child has it when
        // it is added.
        val pagingFragment = VerticalPagingFragment<MoE2023RankingListItem, MoE2023RankingAdapter.ViewHolder>().apply {
            verticalPagingLayoutListener = verticalPagingListener
        }
        // replace uses the class's simple name as the tag, which is the same tag the lookup above
        // checks to avoid adding the child twice.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.moe2023_verticalPagingLayout,
            pagingFragment,
            VerticalPagingFragment::class.java.simpleName,
        )
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK reloads. Because of the empty check in
        // loadContent, a fetch happens only if nothing has been loaded yet.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            loadContent()
        }
    }

    /**
     * Builds the binding by hand: each required child is looked up in order, and the first miss
     * aborts construction.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_moe2023_ranking, container, false)
        // Looks up every required child view; missingId names the first one that is not found
        var missingId = R.id.border
        // run is inline, so return@run leaves only the block and falls through to the throw, while
        // return root returns from onCreateView itself.
        run {
            val border = ViewBindings.findChildViewById<View>(view, R.id.border) ?: return@run
            missingId = R.id.btn_my_data
            val btnMyData = ViewBindings.findChildViewById<Button>(view, R.id.btn_my_data) ?: return@run
            missingId = R.id.btn_week
            val btnWeek = ViewBindings.findChildViewById<Button>(view, R.id.btn_week) ?: return@run
            missingId = R.id.img_scroll_top
            val imgScrollTop = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.img_scroll_top) ?: return@run
            missingId = R.id.label_average_score
            val labelAverageScore = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.label_average_score) ?: return@run
            missingId = R.id.member_average_label
            val memberAverageLabel = ViewBindings.findChildViewById<TextView>(view, R.id.member_average_label) ?: return@run
            missingId = R.id.moe2023_aggregated_date
            val aggregatedDate = ViewBindings.findChildViewById<TextView>(view, R.id.moe2023_aggregated_date) ?: return@run
            missingId = R.id.moe2023_member_average_point
            val memberAveragePoint = ViewBindings.findChildViewById<TextView>(view, R.id.moe2023_member_average_point) ?: return@run
            missingId = R.id.moe2023_ranking_date
            val rankingDate = ViewBindings.findChildViewById<TextView>(view, R.id.moe2023_ranking_date) ?: return@run
            missingId = R.id.moe2023_ranking_my_ranking
            val myRanking = ViewBindings.findChildViewById<TextView>(view, R.id.moe2023_ranking_my_ranking) ?: return@run
            missingId = R.id.moe2023_verticalPagingLayout
            val verticalPagingLayout =
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.moe2023_verticalPagingLayout) ?: return@run
            missingId = R.id.rank_layout
            val rankLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rank_layout) ?: return@run
            missingId = R.id.ranking
            val ranking = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ranking) ?: return@run
            missingId = R.id.ranking_data
            val rankingData = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ranking_data) ?: return@run
            missingId = R.id.ranking_icon
            val rankingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ranking_icon) ?: return@run
            missingId = R.id.ranking_layout
            val rankingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ranking_layout) ?: return@run
            missingId = R.id.ranking_week
            val rankingWeek = ViewBindings.findChildViewById<TextView>(view, R.id.ranking_week) ?: return@run
            missingId = R.id.scroll_banner
            val scrollBanner = ViewBindings.findChildViewById<ImageView>(view, R.id.scroll_banner) ?: return@run
            missingId = R.id.type_icon
            val typeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.type_icon) ?: return@run
            missingId = R.id.week_layout
            val weekLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.week_layout) ?: return@run
            // The root is cast without a check, so the layout's top element must be a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FragmentMoe2023RankingBinding(
                root, border, btnMyData, btnWeek,
                imgScrollTop, labelAverageScore, memberAverageLabel, aggregatedDate, memberAveragePoint,
                rankingDate, myRanking, verticalPagingLayout, rankLayout, ranking,
                rankingData, rankingIcon, rankingLayout, rankingWeek, scrollBanner,
                typeIcon, weekLayout,
            )
            return root
        }
        // Reached only through a return@run. For example, if btn_week is absent, the lookups
        // before it succeed, missingId is btn_week, and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views after its view is
        // destroyed. Later callbacks see null and skip their work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before loadContent runs so that the login path in onIndexedValue can use it. Its
        // onClose callback goes back, and its onLogin callback launches LoginActivity from this
        // fragment.
        loginHelper = FriendCodeNavigator().apply {
            setAddFriendListener(object : FriendCodeNavigator.Listener {
                override fun onClose() {
                    this@MoE2023RankingFragment.navigateBack()
                }

                override fun onLogin() {
                    LoginActivity.launch(this@MoE2023RankingFragment)
                }
            })
        }
        // Registered before loadContent, which can trigger loginRequiredEvent right away.
        viewModel.loginRequiredEvent.observeEvent(viewLifecycleOwner, LoginRequiredObserver(this, 21))
        loadContent()
        val rankingViewModel = viewModel
        // The remaining observers are registered only when an activity is present, since several
        // of them take the activity as an argument. All of them are tied to viewLifecycleOwner, so
        // they stop with the view.
        activity?.let { activity ->
            rankingViewModel.friendDetailSuccessEvent.observeEvent(viewLifecycleOwner, FriendDetailObserver(this, 20))
            rankingViewModel.friendDetailCloseEvent.observeEvent(viewLifecycleOwner, FriendDetailCloseObserver(this, 24))
            rankingViewModel.friendActionError.observe(viewLifecycleOwner, FriendActionErrorObserver(this, 26))
            rankingViewModel.friendFlow.observe(viewLifecycleOwner, FriendFlowObserver(this, activity, rankingViewModel))
            rankingViewModel.createPostEvent.observeEvent(viewLifecycleOwner, PostFlowObserver(this, activity, 1))
            rankingViewModel.postAndLikeEvent.observeEvent(viewLifecycleOwner, PostAndLikeFlowObserver(this, activity, 1))
            viewModel.aggregatedDateEvent.observeEvent(viewLifecycleOwner, DateObserver(this, 26))
            viewModel.filterOptions.observe(viewLifecycleOwner, FilterObserver(this, 27))
            viewModel.friendCode.observe(viewLifecycleOwner, FriendCodeNavigationObserver(this, 26))
        }
        // Both click handlers act on the list: one through onIndexedValue and one directly,
        // scrolling the list to the top.
        binding?.btnMyData?.setOnClickListener(MyDataClickListener(this, 9))
        binding?.imgScrollTop?.setOnClickListener {
            view?.findViewById<RecyclerView>(R.id.recyclerViewInMoE2023VerticalPagingLayout)?.scrollToPosition(0)
        }
    }

    /**
     * Picks a branch by the reporting class alone. Classes with no branch here, such as
     * FilterObserver or FriendDetailObserver, cause no action in this method.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            LoginRequiredObserver::class.java -> loginHelper.navigateToLogin(true)
            // Ignores any value that is not a MoE2023RankingList, and does nothing once the
            // binding has been cleared.
            DateObserver::class.java -> (value as? MoE2023RankingList)?.let { ranking ->
                binding?.apply {
                    moe2023RankingDate.text = ranking.rankingPeriod
                    moe2023AggregatedDate.text = ranking.aggregatedDate
                    // A null rank or average is shown as "-". For example, a userRank of 12 shows
                    // "12", and a null userRank shows "-".
                    moe2023RankingMyRanking.text = ranking.userRank?.toString() ?: "-"
                    moe2023MemberAveragePoint.text = ranking.averageScore?.toString() ?: "-"
                    rankingWeek.text = ranking.prevWeek.toString()
                }
            }
            // Shows the toast only for a non-null error value, so a null reset of the error
            // LiveData stays silent.
            FriendActionErrorObserver::class.java -> if (value != null) {
                Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
            }
            // orEmpty passes an empty string when the navigation argument categoryId is null.
            BannerClickListener::class.java -> CampaignActivity.launch(requireActivity(), args.categoryId.orEmpty())
            // Restores the view model's saved scroll position on the paging list, the same way
            // restoreScrollPosition does.
            MyDataClickListener::class.java ->
                view?.findViewById<RecyclerView>(R.id.recyclerViewInMoE2023VerticalPagingLayout)?.onScroll(viewModel.scrollPosition())
        }
    }
}
