/*
 * Shows a personal ranking for the user passed in the navigation arguments. It mirrors the team
 * screen: load in the view model, attach or re-wire a VerticalPagingFragment child, then observe
 * every view-model LiveData. Here the information button opens the information screen directly
 * through a lambda. onIndexedValue maps a callback's source class to a RankingValue for
 * showRankingValue.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import adapter.RankingPersonalAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import callbacks.ErrorObserver
import callbacks.FilterSaveObserver
import callbacks.FriendCodeStatusObserver
import callbacks.FriendCodeSuccessObserver
import callbacks.FriendDetailCloseObserver
import callbacks.FriendDetailErrorObserver
import callbacks.FriendDetailObserver
import fragments.BaseFragment2
import fragments.RankingPersonalAdapterListener
import fragments.RankingPersonalFragmentArgs
import fragments.RankingPersonalPagingListener
import fragments.SleepDetailObserver10
import fragments.SleepDetailObserver8
import fragments.SleepDetailObserver9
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
import viewmodel.RankingPersonalViewModel

class RankingPersonalFragment :
    BaseFragment2(R.layout.fragment_ranking_personal), IndexedValueHandler {

    /**
     * Read lazily from the fragment's arguments; user is taken from it in onViewCreated.
     */
    private val navArgs: RankingPersonalFragmentArgs by navArgs()
    val viewModel: RankingPersonalViewModel by viewModel()

    /**
     * This is assigned on every onViewCreated, whether the paging child is created or restored.
     */
    lateinit var pagingAdapter: RankingPersonalAdapter

    /**
     * Uses the App context, so resolving the title does not need the fragment to be attached.
     */
    fun getHeaderTitle(): String =
        App.getContext().getString(R.string.ranking_personal_header_title)

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Fixed screen identifier returned to BaseFragment2.
     */
    override fun getScreenName(): String = "9.1_ranking_personal"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getHeaderTitle()
        val vm = viewModel
        val user = navArgs.user
        // Launched in viewModelScope, so loadPersonal runs again on every onViewCreated and is
        // cancelled only when the view model is cleared.
        vm.viewModelScope.launch {
            vm.loadPersonal(user)
        }
        val existingFragment = childFragmentManager.findFragmentByTag(
            VerticalPagingFragment::class.java.simpleName
        )
        // Attach the paging fragment only when it is not already present
        pagingAdapter = RankingPersonalAdapter(RankingPersonalAdapterListener(this))
        // A missing or detached child is replaced by a new one under the class-name tag. Otherwise
        // the existing child is kept and given a listener that points at this instance.
        if (existingFragment == null || existingFragment.isDetached) {
            val fragment = VerticalPagingFragment()
            fragment.listener = RankingPersonalPagingListener(this)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.verticalPagingLayout,
                    fragment,
                    VerticalPagingFragment::class.java.simpleName
                )
                .commit()
        } else {
            (existingFragment as? VerticalPagingFragment)?.listener =
                RankingPersonalPagingListener(this)
        }
        // The !! throws if the layout lacks information_button. The click handler needs no
        // onIndexedValue branch because it calls openRankingInformation itself.
        requireView().findViewById<LinearLayout>(R.id.information_button)!!
            .setOnClickListener { openRankingInformation(this) }
        // Observe the states
        vm.firstEvent.observe(viewLifecycleOwner, FriendDetailErrorObserver(this, 23))
        // Observers are bound to viewLifecycleOwner, so registrations end with the view and are
        // not duplicated when the view is recreated.
        vm.secondEvent.observe(viewLifecycleOwner, FriendDetailObserver(this, 27))
        vm.errorLiveData.observe(viewLifecycleOwner, FriendDetailCloseObserver(this, 28))
        vm.refreshEvent.observe(viewLifecycleOwner, ErrorObserver(this, 24))
        vm.toggleEvent.observe(viewLifecycleOwner, FriendCodeStatusObserver(this, 23))
        vm.action21Event.observe(viewLifecycleOwner, FilterSaveObserver(this, 27))
        vm.emptyEvent.observe(viewLifecycleOwner, FriendCodeSuccessObserver(this, 29))
        vm.actionEvent.observe(viewLifecycleOwner, SleepDetailObserver8(this, 1))
        vm.dateEvent.observe(viewLifecycleOwner, SleepDetailObserver9(this, 2))
        vm.filterEvent.observe(viewLifecycleOwner, SleepDetailObserver10(this, 3))
    }

    /**
     * Only the source class selects the RankingValue; index is not consulted. For example,
     * SleepDetailObserver9 maps to DATE. Registered sources not listed here, such as ErrorObserver
     * or SleepDetailObserver10, fall through to NONE.
     */
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) = showRankingValue(this, when (source) {
        FriendDetailObserver::class.java -> RankingValue.SUMMARY
        SleepDetailObserver9::class.java -> RankingValue.DATE
        FriendCodeSuccessObserver::class.java -> RankingValue.EMPTY
        FriendDetailCloseObserver::class.java -> RankingValue.ERROR
        SleepDetailObserver8::class.java -> RankingValue.LOGIN_REQUIRED
        else -> RankingValue.NONE
    }, value)
}
