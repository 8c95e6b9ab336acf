/*
 * Shows one weight record for viewing, editing, saving or deleting. Its view model is scoped to
 * the weight-input navigation graph and seeded from the navigation argument, so the date and time
 * input screens edit the same instance. Edits come back as LiveData changes that re-run the OK
 * check. Save and delete results arrive as one-shot events that refresh the health graph's view
 * model and then leave the input graph. Observers are registered before load() is called, so
 * whatever load() publishes reaches them.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qg.FragmentWeightDetailBinding
import wg.BaseFragment2
import wg.WeightDetailArgs
import yg.BaseViewModel
import yg.HeartRateInputViewModel
import yg.WeightInputViewModel
import app.model.AnalyticsTracker

class WeightDetailFragment : BaseFragment2() {
    private val navArgsLazy: WeightDetailArgs by navArgs()

    /**
     * Scoped to the back stack entry of nav_graph_weight_input, so it lives as long as that graph
     * does; the weight argument only matters when the instance is first created.
     */
    private val viewModel: WeightInputViewModel by viewModel(
        owner = {
            ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_weight_input))
        },
        parameters = { parametersOf(navArgsLazy.weight) }
    )

    /**
     * Scoped to the outer health graph, so it outlives the input graph, and refreshData() reaches
     * the screen that is shown after the pop.
     */
    private val healthViewModel: HeartRateInputViewModel by viewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health)) }
    )

    private val trackerLazy: AnalyticsTracker by inject()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through ?.
     */
    private var binding: FragmentWeightDetailBinding? = null

    override fun getViewModel(): BaseViewModel = viewModel

    // OK is only enabled once both a time and a weight have been entered.
    fun updateOkButton() {
        // The date is not part of the condition; the date observer only re-runs this check.
        binding?.okButton?.isEnabled = viewModel.time.value != null && viewModel.weight.value != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentWeightDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.trackScreen(this, "1.8.2_weight_list_confirmed_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A weight with no id has never been stored, so there is nothing to delete.
        binding?.deleteButton?.isVisible = navArgsLazy.weight.id != null

        viewModel.date.observe(viewLifecycleOwner) { updateOkButton() }
        viewModel.time.observe(viewLifecycleOwner) { updateOkButton() }
        viewModel.weight.observe(viewLifecycleOwner) { updateOkButton() }
        // A null message shows nothing.
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != null) AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        }
        // Only the positive button calls delete(); cancel just closes the dialog.
        viewModel.confirmEvent.observeEvent(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_confirmation_dialog_message)
                .setPositiveButton(R.string.delete_confirmation_dialog_ok_button) { _, _ -> viewModel.delete() }
                .setNegativeButton(R.string.delete_confirmation_dialog_cancel_button, null)
                .show()
        }
        // A saved or deleted record closes the input graph; the list shows the change.
        viewModel.saveEvent.observeEvent(viewLifecycleOwner) {
            healthViewModel.refreshData()
            // Inclusive pop removes the whole input graph, which also drops its view model store.
            findNavController().popBackStack(R.id.nav_graph_weight_input, true)
        }
        viewModel.deleteEvent.observeEvent(viewLifecycleOwner) {
            healthViewModel.refreshData()
            findNavController().popBackStack(R.id.nav_graph_weight_input, true)
        }

        binding?.apply {
            btnEditDate.setOnClickListener { findNavController().navigate(R.id.weightDateInputFragment) }
            btnEditTime.setOnClickListener { findNavController().navigate(R.id.weightTimeInputFragment) }
            btnEditWeight.setOnClickListener { editWeight() }
            okButton.setOnClickListener { viewModel.save() }
            deleteButton.setOnClickListener { viewModel.confirmDelete() }
        }
        // Runs last, after every observer is in place.
        viewModel.load()
    }

    /** The weight in kg, one decimal place. */
    private fun editWeight() {
        // Pre-fills the current weight, for example 62.5 shows as "62.5".
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            viewModel.weight.value?.let { setText(it.toString()) }
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.word_body_weight)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().toDoubleOrNull()?.let { viewModel.weight.value = it }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
