/*
 * Shows the user's health goals (a weight and a sleep time) and lets them edit, auto-fill or save
 * them. The view model is scoped to the health-mark-setting navigation graph, so every destination
 * that asks for that graph's owner gets this same instance and its LiveData. onCreate loads the
 * data once, onCreateView builds the binding by hand, and onViewCreated connects observers and
 * click listeners. Values and events come back from the view model to redraw the screen, open the
 * height input or leave the whole graph.
 */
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
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.format.DateTimeFormatter
import qg.FragmentHealthMarkSettingBinding
import wg.BaseFragment
import wg.HeightInputArgs
import yg.BaseViewModel
import yg.HealthMarkSettingViewModel
import app.model.AnalyticsTracker

/**
 * 健康目標設定画面
 */
class HealthMarkSettingFragment : BaseFragment() {

    /**
     * Lazy because findNavController needs the fragment attached to a NavHost; the instance lives
     * as long as the graph's back stack entry, not as long as this fragment.
     */
    val viewModel: HealthMarkSettingViewModel by lazy {
        getViewModel<HealthMarkSettingViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health_mark_setting)) }
        )
    }

    val analytics: AnalyticsTracker by lazy {
        getKoin().get<AnalyticsTracker>()
    }

    var binding: FragmentHealthMarkSettingBinding? = null

    override val screenName: String
        get() = "1.12.1_setting_health_goals_screen"

    override val baseViewModel: BaseViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when the fragment instance is created, not each time its view is rebuilt after
        // returning from a destination on top of it.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_health_mark_setting, container, false)

        /** 必須ビューが見つからない場合の例外 **/
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the resource when the layout lacks that
        // id, so a layout mismatch fails here instead of at first use.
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

        // Assumes the layout's root element is a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        // Set here and cleared in onDestroyView; every later use goes through binding?., so
        // callbacks that arrive while no view exists do nothing.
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
        // The fragment can stay on the back stack without a view, so dropping the binding releases
        // the destroyed views.
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner are removed with the view; on a new view, LiveData
        // delivers its current value again and the screen is redrawn.
        viewModel.weight.observe(viewLifecycleOwner) { weight ->
            binding?.apply {
                // One decimal in the default locale, e.g. 70 becomes "70.0"; null gives an empty
                // string.
                markWeight.text = weight?.let { "%.1f".format(it) } ?: ""
                // Exactly one of the value view and its empty placeholder is visible.
                markWeight.isVisible = weight != null
                markWeightEmpty.isVisible = weight == null
            }
            // The OK state depends on both values, so each observer recomputes it.
            updateOkButton()
        }

        viewModel.sleepTime.observe(viewLifecycleOwner) { time ->
            binding?.apply {
                // "H:mm" has no leading zero on the hour: 7:05 shows as "7:05", 23:05 as "23:05".
                markSleepTime.text = time?.format(DateTimeFormatter.ofPattern("H:mm")) ?: ""
                markSleepTime.isVisible = time != null
                markSleepTimeEmpty.isVisible = time == null
            }
            updateOkButton()
        }

        viewModel.message.observe(viewLifecycleOwner) { binding?.message?.text = it }

        // Pops inclusively to the graph id, so the whole health-goal flow leaves the back stack in
        // one step.
        viewModel.savedEvent.observeEvent(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.nav_graph_health_mark_setting, true)
        }

        viewModel.heightInputEvent.observeEvent(viewLifecycleOwner) {
            // The event's payload travels to the height input screen as HeightInputArgs in a
            // bundle.
            findNavController().navigate(R.id.healthBaseDataHeightInputFragment, HeightInputArgs(it).toBundle())
        }

        // Errors go to the same TextView as messages, so whichever arrived last is shown.
        viewModel.error.observeEvent(viewLifecycleOwner) { binding?.message?.setText(it) }

        binding?.run {

            // The input screens get this view model only if they request the same graph owner.
            btnEditMarkWeight.setOnClickListener { findNavController().navigate(R.id.markWeightInputFragment) }

            btnAppropriateWeight.setOnClickListener { viewModel.setAppropriateWeight() }

            btnEditMarkSleepTime.setOnClickListener { findNavController().navigate(R.id.markSleepTimeInputFragment) }

            // This click only starts the save; leaving the screen is driven by savedEvent.
            okButton.setOnClickListener { viewModel.save() }
        }
    }

    fun updateOkButton() {
        // Disabled only while both weight and sleep time are null. Does nothing once the view
        // is gone.
        binding?.okButton?.isEnabled =
            viewModel.weight.value != null || viewModel.sleepTime.value != null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
