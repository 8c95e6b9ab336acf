/*
 * Shows the confirmation screen for a sleep record's start and end times. Labels and the message
 * area are bound to LiveData of a view model shared across the sleep-input navigation graph, and
 * every button press is passed back to that view model. The view model drives navigation: picker
 * events open date and time pickers, and save, delete and close events pop the whole input graph.
 * Before a save or delete pops it, the health graph's view model is asked to refresh.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import qg.FragmentSleepDetailBinding
import wg.BaseFragment2
import wg.SleepDetailArgs
import yg.HeartRateInputViewModel
import yg.SleepInputViewModel
import app.model.AnalyticsTracker

class SleepDetailFragment : BaseFragment2() {

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment does not
     * keep destroyed views alive, and every access goes through binding?.
     */
    private var binding: FragmentSleepDetailBinding? = null

    private val args: SleepDetailArgs by navArgs()

    /**
     * Scoped to the sleep-input graph's back stack entry, so every screen in that graph shares one
     * instance and its state survives moving between them.
     */
    private val viewModel: SleepInputViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_sleep_input)) }
    ) {
        // The record type only takes effect when the instance is first created in that store.
        // Later screens get the existing instance.
        parametersOf(args.sleepRecordType)
    }

    /**
     * A separate instance owned by the health graph, used here only to request a refresh after a
     * save or delete.
     */
    private val healthViewModel: HeartRateInputViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health)) }
    )

    private val analytics: AnalyticsTracker by inject()

    fun updateOkButtonEnabled() {
        binding?.apply {
            // Needs both values set. For example, a chosen start with a null end keeps OK
            // disabled. The start and end observers both call this, so a change to either
            // re-evaluates it.
            okButton.isEnabled = viewModel.start.value != null && viewModel.end.value != null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSleepDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first display.
        analytics.trackPageView(
            this,
            "1.9.2_sleep_input_confirmed_screen"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // 既存の記録を編集する時のみ削除ボタンを表示
            if (args.sleepRecordType.id == null) {
                deleteButton.visibility = View.GONE
            } else {
                deleteButton.visibility = View.VISIBLE
            }
        }

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated.
        viewModel.startDate.observe(viewLifecycleOwner, {
            binding?.startDate?.text = it
        })

        viewModel.start.observe(viewLifecycleOwner, {
            updateOkButtonEnabled()
        })

        viewModel.endText.observe(viewLifecycleOwner, {
            binding?.endDate?.text = it
        })

        viewModel.end.observe(viewLifecycleOwner, {
            updateOkButtonEnabled()
        })

        // Each picker event's value goes straight to navigate(), so the view model decides the
        // destination.
        viewModel.startDatePickerEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        viewModel.startTimePickerEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        viewModel.endDatePickerEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        viewModel.endTimePickerEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        viewModel.message.observe(viewLifecycleOwner, {
            binding?.message?.text = it
        })

        // A saved or deleted record closes the input graph; the list shows the change.
        viewModel.savedEvent.observe(viewLifecycleOwner, {
            // The refresh is requested before popping. Popping the graph inclusively also releases
            // the shared sleep-input view model.
            healthViewModel.refreshData()
            findNavController().popBackStack(R.id.nav_graph_sleep_input, true)
        })

        viewModel.deletedEvent.observe(viewLifecycleOwner, {
            healthViewModel.refreshData()
            findNavController().popBackStack(R.id.nav_graph_sleep_input, true)
        })

        viewModel.deleteConfirmEvent.observe(viewLifecycleOwner, {
            // Only the positive button calls delete(). The negative button has no listener and
            // just dismisses the dialog.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_confirmation_dialog_message)
                .setPositiveButton(R.string.delete_confirmation_dialog_ok_button) { _, _ -> viewModel.delete() }
                .setNegativeButton(R.string.delete_confirmation_dialog_cancel_button, null)
                .show()
        })

        // errorEvent, invalidRangeEvent and message all write to the same text view, so whichever
        // fires last is shown.
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            binding?.message?.setText(it)
        })

        viewModel.invalidRangeEvent.observe(viewLifecycleOwner, {
            binding?.message?.setText(it)
        })

        viewModel.adRequest.observe(viewLifecycleOwner, {
            binding?.adManagerAdView?.loadAd(it)
        })

        // Pops the graph without refreshing the health data, unlike save and delete.
        viewModel.closeEvent.observe(viewLifecycleOwner, {
            findNavController().popBackStack(R.id.nav_graph_sleep_input, true)
        })

        binding?.apply {
            //開始日押下時
            btnEditStartDate.setOnClickListener {
                viewModel.startDateSelect()
            }
            //開始時刻押下時
            btnEditStartTime.setOnClickListener {
                viewModel.startTimeSelect()
            }
            //終了日押下時
            btnEditEndDate.setOnClickListener {
                viewModel.endDateSelect()
            }
            //終了時刻押下時
            btnEditEndTime.setOnClickListener {
                viewModel.endTimeSelect()
            }
            //OK押下時
            okButton.setOnClickListener {
                viewModel.okClick()
            }
            // 削除押下時
            deleteButton.setOnClickListener {
                viewModel.deleteClick()
            }
        }
        // Runs in the view model's scope rather than the fragment's, so destroying the view does
        // not cancel it. It is launched again each time the view is created, for example when
        // returning to this screen from the back stack.
        viewModel.viewModelScope.launch {
            viewModel.initialize()
        }
    }

}
