/*
 * Shows a team ranking screen for the team id passed through navigation arguments. When the view
 * is created, it starts the view model's screen setup, installs or reuses a child vertical paging
 * fragment, wires the information button and subscribes a set of observers to the view model's
 * live data. Each observer is given this fragment, which also acts as the indexed value handler.
 * onIndexedValue turns the class of the reporting source into a ranking value kind and passes that
 * kind with the value to showRankingValue.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import event.IndexedValueHandler
import fragments.RankingValue
import fragments.openRankingInformation
import fragments.showRankingValue
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ug.DateObserver
import ug.EmptyStateObserver
import ug.FilterSubGenreMessageObserver
import ug.FilterSubGenreSelectObserver
import ug.ObserverAction20
import ug.ObserverAction20Refresh
import ug.ObserverAction20Toggle
import ug.ObserverAction21
import vg.RankingPagingAdapter
import wg.BaseFragment2
import wg.PagingPageListener
import wg.RankingErrorObserver
import wg.RankingItemListener
import wg.RankingStateObserver
import wg.RankingTeamArgs
import wg.VerticalPagingFragment
import yg.BaseViewModel
import yg.RankingTeamViewModel

class RankingTeamFragment : BaseFragment2(R.layout.fragment_ranking_team), IndexedValueHandler {
    var adapter: RankingPagingAdapter? = null
    override val screenName: String
        get() = "9.2.1_ranking_team"
    override fun getTitle(): String = App.getContext().getString(R.string.ranking_team_header_title)

    /**
     * Resolved through Koin on first access, and lazy caches it, so the same instance is used for
     * the rest of this fragment's life.
     */
    private val viewModel: RankingTeamViewModel by lazy {
        getViewModel<RankingTeamViewModel>()
    }

    /**
     * The arguments bundle is read only when navArgs is first accessed.
     */
    private val navArgs: RankingTeamArgs by navArgs()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The team id is read before the job starts and handed to it
        val teamId = navArgs.teamId
        // Launched in the view model's scope rather than the view's, so the setup is not cancelled
        // when the view is destroyed. It is launched again each time the view is recreated.
        viewModel.viewModelScope.launch { viewModel.initScreen(teamId) }

        val fragment =
            childFragmentManager.findFragmentByTag(VerticalPagingFragment::class.java.simpleName)

        // Add the paging fragment only when it is not already attached
        adapter = RankingPagingAdapter(RankingItemListener(this))
        // A paging fragment that the child fragment manager already holds stays in place. Only its
        // listener is replaced, so that it points at this fragment instance.
        if (fragment == null || fragment.isDetached) {
            PagingPageListener(this).let { pageListener ->
                VerticalPagingFragment().apply {
                    listener = pageListener
                }.also {
                    childFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.verticalPagingLayout,
                            it,
                            VerticalPagingFragment::class.java.simpleName
                        )
                        commit()
                    }
                }
            }
        } else {
            (fragment as? VerticalPagingFragment)?.listener = PagingPageListener(this)
        }

        // Data
        viewModel.apply {
            // This runs inside onViewCreated, so requireView() has a view to return. If the layout
            // lacks information_button, the non-null assertion throws.
            requireView().findViewById<LinearLayout>(R.id.information_button)!!
                .setOnClickListener { openRankingInformation(this@RankingTeamFragment) }
            // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and a recreated view does not stack duplicate subscriptions.
            rankingState.observe(viewLifecycleOwner, RankingStateObserver(this@RankingTeamFragment, 3))
            rankingError.observe(viewLifecycleOwner, RankingErrorObserver(this@RankingTeamFragment, 1))
            refreshEvent.observe(viewLifecycleOwner, ObserverAction20Refresh(this@RankingTeamFragment, 24))
            toggleEvent.observe(viewLifecycleOwner, ObserverAction20Toggle(this@RankingTeamFragment, 24))
            action21Event.observe(viewLifecycleOwner, ObserverAction21(this@RankingTeamFragment, 25))
            emptyState.observe(viewLifecycleOwner, EmptyStateObserver(this@RankingTeamFragment, 24))
            action20Event.observe(viewLifecycleOwner, ObserverAction20(this@RankingTeamFragment, 24))
            dateEvent.observe(viewLifecycleOwner, DateObserver(this@RankingTeamFragment, 26))
            filterSubGenreMessage.observe(viewLifecycleOwner, FilterSubGenreMessageObserver(this@RankingTeamFragment, 25))
            filterSubGenreSelect.observe(viewLifecycleOwner, FilterSubGenreSelectObserver(this@RankingTeamFragment, 24))
        }
    }

    companion object {
        // Constants
        const val DEFAULT_POSITION = 0
    }


    /**
     * The index argument is ignored, and only the source class picks the kind. For example, a call
     * from FilterSubGenreSelectObserver matches no branch and maps to NONE, while its value is
     * still passed on.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) = showRankingValue(this, when (source) {
        RankingStateObserver::class.java -> RankingValue.SUMMARY
        DateObserver::class.java -> RankingValue.DATE
        EmptyStateObserver::class.java -> RankingValue.EMPTY
        RankingErrorObserver::class.java -> RankingValue.ERROR
        ObserverAction20::class.java -> RankingValue.LOGIN_REQUIRED
        else -> RankingValue.NONE
    }, value)
}
