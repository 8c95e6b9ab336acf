/*
 * Shows the logged-in user's team ranking for the friend code passed in the navigation arguments.
 * On each view creation it starts the team load in the view model and attaches or re-wires a
 * VerticalPagingFragment child. It also wires the information button and registers one observer
 * per view-model LiveData. onIndexedValue turns a callback's source class into a RankingValue,
 * which showRankingValue receives together with the value.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import adapter.RankingMyTeamAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import callbacks.ClickListener10
import callbacks.DateObserver
import callbacks.EmptyStateObserver
import callbacks.FilterSubGenreMessageObserver
import callbacks.ObserverAction20
import callbacks.ObserverAction20Refresh
import callbacks.ObserverAction20Toggle
import callbacks.ObserverAction21
import fragments.BaseFragment2
import fragments.RankingErrorObserver
import fragments.RankingMyTeamAdapterListener
import fragments.RankingMyTeamFragmentArgs
import fragments.RankingMyTeamPagingListener
import fragments.RankingStateObserver
import fragments.SleepDetailObserver10
import fragments.VerticalPagingFragment
import event.IndexedValueHandler
import fragments.RankingValue
import fragments.openRankingInformation
import fragments.showRankingValue
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.BaseViewModel
import viewmodel.RankingMyTeamViewModel

class RankingMyTeamFragment :
    BaseFragment2(R.layout.fragment_ranking_my_team), IndexedValueHandler {

    /**
     * Resolved lazily from the fragment's arguments, so it is first read in onViewCreated, where
     * friendCode is taken.
     */
    private val navArgs: RankingMyTeamFragmentArgs by navArgs()
    val viewModel: RankingMyTeamViewModel by viewModel()

    /**
     * This is assigned on every onViewCreated, whether the paging child is created or restored.
     */
    lateinit var pagingAdapter: RankingMyTeamAdapter

    /**
     * Reads the string through the App context rather than the fragment's own context, so it does
     * not depend on the fragment being attached.
     */
    fun getHeaderTitle(): String =
        App.getContext().getString(R.string.ranking_my_team_header_title)

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Fixed screen identifier returned to BaseFragment2.
     */
    override fun getScreenName(): String = "9.2.2_ranking_my_team"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getHeaderTitle()
        val vm = viewModel
        val friendCode = navArgs.friendCode
        // The load runs in viewModelScope, so it is tied to the view model rather than the view.
        // Each onViewCreated, including one after a back-stack return, calls loadMyTeam again.
        vm.viewModelScope.launch {
            vm.loadMyTeam(friendCode)
        }
        val existingFragment = childFragmentManager.findFragmentByTag(
            VerticalPagingFragment::class.java.simpleName
        )
        // Attach the paging fragment only when it is not already present
        pagingAdapter = RankingMyTeamAdapter(RankingMyTeamAdapterListener(this))
        // A missing or detached child gets a fresh instance under the class-name tag. A restored
        // child is kept, but its listener is replaced with one bound to this fragment instance.
        if (existingFragment == null || existingFragment.isDetached) {
            val fragment = VerticalPagingFragment()
            fragment.listener = RankingMyTeamPagingListener(this)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.verticalPagingLayout,
                    fragment,
                    VerticalPagingFragment::class.java.simpleName
                )
                .commit()
        } else {
            (existingFragment as? VerticalPagingFragment)?.listener =
                RankingMyTeamPagingListener(this)
        }
        // The !! makes the layout contract explicit: if the layout has no information_button, this
        // throws.
        requireView().findViewById<LinearLayout>(R.id.information_button)!!
            .setOnClickListener(ClickListener10(this, 12))
        // Observe the states
        vm.firstEvent.observe(viewLifecycleOwner, SleepDetailObserver10(this, 2))
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Registering again on the next onViewCreated therefore does not stack
        // duplicates.
        vm.secondEvent.observe(viewLifecycleOwner, RankingStateObserver(this, 2))
        vm.errorLiveData.observe(viewLifecycleOwner, RankingErrorObserver(this, 0))
        vm.refreshEvent.observe(viewLifecycleOwner, ObserverAction20Refresh(this, 23))
        vm.toggleEvent.observe(viewLifecycleOwner, ObserverAction20Toggle(this, 23))
        vm.action21Event.observe(viewLifecycleOwner, ObserverAction21(this, 24))
        vm.emptyEvent.observe(viewLifecycleOwner, EmptyStateObserver(this, 23))
        vm.actionEvent.observe(viewLifecycleOwner, ObserverAction20(this, 23))
        vm.dateEvent.observe(viewLifecycleOwner, DateObserver(this, 25))
        vm.filterEvent.observe(viewLifecycleOwner, FilterSubGenreMessageObserver(this, 24))
    }

    /**
     * The index argument is not consulted; only the source class and the value decide what is
     * shown.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        // ClickListener10 is the information button's listener, so it opens the information screen
        // and returns before any RankingValue mapping.
        if (source == ClickListener10::class.java) return openRankingInformation(this)
        // For example, a source of DateObserver maps to DATE. SleepDetailObserver10, which is
        // registered above but not listed here, falls through to NONE.
        showRankingValue(this, when (source) {
            RankingStateObserver::class.java -> RankingValue.SUMMARY
            DateObserver::class.java -> RankingValue.DATE
            EmptyStateObserver::class.java -> RankingValue.EMPTY
            RankingErrorObserver::class.java -> RankingValue.ERROR
            ObserverAction20::class.java -> RankingValue.LOGIN_REQUIRED
            else -> RankingValue.NONE
        }, value)
    }
}
