package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.braze.ui.inappmessage.a_2
import jp.co.valvilio.senior.app.R
import n0.KoinScopeHelper
import qg.FragmentHealthMarkSettingBinding
import u.KoinContext
import ug.DatesObserver
import ug.ErrorObserver2
import ug.FilterObserver
import ug.FilterSaveObserver
import ug.FriendCodeInputObserver
import ug.FriendCodeNavigationObserver
import ug.FriendCodeSearchClickListener
import ug.FriendCodeSuccessObserver
import ug.HealthMarkOkClickListener
import ug.HealthMarkSleepTimeClickListener
import wg.BaseFragment
import yg.BaseViewModel
import yg.HealthMarkSettingAction
import yg.HealthMarkSettingViewModel
import app.model.AnalyticsTracker

/**
 * 健康目標設定画面
 */
class HealthMarkSettingFragment : BaseFragment() {

    /**
     * Scoped to the nav_graph_health_mark_setting back stack entry, so every screen in that graph
     * shares this instance and its state outlives this fragment's view.
     */
    val viewModel: HealthMarkSettingViewModel by lazy {
        KoinScopeHelper.getViewModel(
            this,
            HealthMarkSettingViewModel::class,
            null,
            { KoinContext.findNavController(this).getViewModelStoreOwner(R.id.nav_graph_health_mark_setting) },
            null
        )
    }

    val analytics: AnalyticsTracker by lazy {
        KoinContext.getKoin(this).rootScope.get(AnalyticsTracker::class, null, null)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * callers must tolerate null.
     */
    var binding: FragmentHealthMarkSettingBinding? = null

    override val screenName: String
        get() = "1.12.1_setting_health_goals_screen"

    override val baseViewModel: BaseViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, because the view model
        // outlives the view.
        viewModel.init(true, action = HealthMarkSettingAction(viewModel, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every child below is required; a layout without one of these IDs fails here with the
        // resource name in the message, not later on first use.
        val view = layoutInflater.inflate(R.layout.fragment_health_mark_setting, container, false)

        /** 必須ビューが見つからない場合の例外 **/
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnAppropriateWeight = ViewBindings.findChildViewById<Button>(view, R.id.btn_appropriate_weight)
            ?: throw missingView(R.id.btn_appropriate_weight)
        val btnEditMarkSleepTime = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_edit_mark_sleep_time)
            ?: throw missingView(R.id.btn_edit_mark_sleep_time)
        val btnEditMarkWeight = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_edit_mark_weight)
            ?: throw missingView(R.id.btn_edit_mark_weight)
        val content = ViewBindings.findChildViewById<ScrollView>(view, R.id.content)
            ?: throw missingView(R.id.content)
        val labelMarkSleepTime = ViewBindings.findChildViewById<TextView>(view, R.id.label_mark_sleep_time)
            ?: throw missingView(R.id.label_mark_sleep_time)
        val labelMarkWeight = ViewBindings.findChildViewById<TextView>(view, R.id.label_mark_weight)
            ?: throw missingView(R.id.label_mark_weight)
        val markSleepTime = ViewBindings.findChildViewById<TextView>(view, R.id.mark_sleep_time)
            ?: throw missingView(R.id.mark_sleep_time)
        val markSleepTimeEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.mark_sleep_time_empty)
            ?: throw missingView(R.id.mark_sleep_time_empty)
        val markWeight = ViewBindings.findChildViewById<TextView>(view, R.id.mark_weight)
            ?: throw missingView(R.id.mark_weight)
        val markWeightEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.mark_weight_empty)
            ?: throw missingView(R.id.mark_weight_empty)
        val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
            ?: throw missingView(R.id.message)
        val okButton = ViewBindings.findChildViewById<Button>(view, R.id.ok_button)
            ?: throw missingView(R.id.ok_button)

        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = FragmentHealthMarkSettingBinding(
            root,
            btnAppropriateWeight,
            btnEditMarkSleepTime,
            btnEditMarkWeight,
            content,
            labelMarkSleepTime,
            labelMarkWeight,
            markSleepTime,
            markSleepTimeEmpty,
            markWeight,
            markWeightEmpty,
            message,
            okButton
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super so views are not held while the fragment sits on the back stack
        // without a view.
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so these observers are removed with the view and registered
        // again when it is recreated.
        viewModel.filter.observe(
            viewLifecycleOwner,
            FilterSaveObserver(this, 21)
        )

        viewModel.filterSaveState.observe(
            viewLifecycleOwner,
            FriendCodeSuccessObserver(this, 21)
        )

        viewModel.sleepTime.observeEvent(
            viewLifecycleOwner,
            FriendCodeNavigationObserver(this, 22)
        )

        viewModel.weight.observeEvent(
            viewLifecycleOwner,
            FilterObserver(this, 24)
        )

        viewModel.disclosures.observeEvent(
            viewLifecycleOwner,
            DatesObserver(this, 23)
        )

        viewModel.dates.observeEvent(
            viewLifecycleOwner,
            FriendCodeInputObserver(this, 25)
        )

        viewModel.error.observeEvent(
            viewLifecycleOwner,
            ErrorObserver2(this, 23)
        )

        // Binding was assigned in onCreateView, which always precedes this callback, so this block
        // runs for every created view.
        binding?.run {

            btnEditMarkWeight.setOnClickListener(FriendCodeSearchClickListener(this@HealthMarkSettingFragment, 8))

            btnAppropriateWeight.setOnClickListener(a_2(this@HealthMarkSettingFragment, 9))

            btnEditMarkSleepTime.setOnClickListener(HealthMarkSleepTimeClickListener(this@HealthMarkSettingFragment, 7))

            okButton.setOnClickListener(HealthMarkOkClickListener(this@HealthMarkSettingFragment, 9))
        }
    }

    fun updateOkButton() {
        // Disabled only while both filter and filterSaveState are null. Does nothing once the view
        // is gone.
        binding?.okButton?.isEnabled =
            viewModel.filter.value != null || viewModel.filterSaveState.value != null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
