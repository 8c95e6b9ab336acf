package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cd.setOnSingleClickListener
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qg.FragmentWeightDetailBinding
import u5.ClickAction
import u5.ViewClickAction
import ug.DetailObserver
import ug.ErrorObserver
import ug.FriendDetailErrorObserver
import ug.OnClickAction
import wg.BaseFragment2
import wg.RankingStateObserver
import wg.WeightCountObserver
import wg.WeightDateObserver
import wg.WeightDetailArgs
import wg.WeightLoadObserver
import wg.WeightMessageObserver
import wg.WeightSaveObserver
import wg.WeightSubmitListener
import wg.WeightTimeEmptyObserver
import wg.WeightTimeObserver
import wg.WeightUnitObserver
import wg.WeightWeightEmptyObserver
import wg.WeightWeightObserver
import yg.BaseViewModel
import yg.HeartRateInputViewModel
import yg.WeightInputViewModel
import app.model.AnalyticsTracker

class WeightDetailFragment : BaseFragment2() {
    private val navArgsLazy: WeightDetailArgs by navArgs()

    /**
     * Scoped to the nav_graph_weight_input back stack entry, so the time-input screen shares this
     * instance. The weight argument is only used when the instance is first created in that scope.
     */
    private val viewModel: WeightInputViewModel by viewModel(
        ownerProducer = {
            findNavController().getViewModelStoreOwner(R.id.nav_graph_weight_input)
        },
        parameters = { parametersOf(navArgsLazy.weight) }
    )

    /**
     * Scoped to nav_graph_health, so it lives as long as that graph stays on the back stack.
     */
    private val healthViewModel: HeartRateInputViewModel by viewModel(
        ownerProducer = { findNavController().getViewModelStoreOwner(R.id.nav_graph_health) }
    )

    private val trackerLazy: AnalyticsTracker by inject()

    /**
     * Only valid between onCreateView and onDestroyView. Later calls through binding? do nothing.
     */
    private var binding: FragmentWeightDetailBinding? = null

    override fun getViewModel(): BaseViewModel = viewModel

    // OK is only enabled once both a time and a weight have been entered.
    fun updateOkButton() {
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
        // The fragment can outlive its view, so the binding is released here to drop the old view
        // tree.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so every return to this screen is recorded again.
        trackerLazy.trackScreen(this, "1.8.2_weight_list_confirmed_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delete is only offered for a record that already has an id.
        binding?.deleteButton?.isVisible = navArgsLazy.weight.id != null

        // Observers are tied to viewLifecycleOwner, so they detach with the view and are
        // registered again when it is recreated.
        viewModel.date.observe(viewLifecycleOwner, WeightLoadObserver(this, 2))
        viewModel.time.observe(viewLifecycleOwner, WeightDateObserver(this, 3))
        viewModel.weight.observe(viewLifecycleOwner, ErrorObserver(this, 28))
        viewModel.timeEvent.observeEvent(viewLifecycleOwner, WeightTimeObserver(this, 1))
        viewModel.unitEvent.observeEvent(viewLifecycleOwner, WeightUnitObserver(this, 3))
        viewModel.timeEmptyEvent.observeEvent(viewLifecycleOwner, WeightTimeEmptyObserver(this, 8))
        viewModel.weightState.observe(viewLifecycleOwner, WeightWeightObserver(this, 7))
        viewModel.weightEmptyEvent.observeEvent(viewLifecycleOwner, WeightWeightEmptyObserver(this, 8))
        viewModel.messageEvent.observeEvent(viewLifecycleOwner, WeightMessageObserver(this, 10))
        viewModel.stateEvent.observeEvent(viewLifecycleOwner, RankingStateObserver(this, 11))
        viewModel.saveEvent.observeEvent(viewLifecycleOwner, WeightSaveObserver(this, 0))
        viewModel.detailEvent.observeEvent(viewLifecycleOwner, DetailObserver(this, 27))
        viewModel.errorState.observe(viewLifecycleOwner, FriendDetailErrorObserver(this, 28))
        viewModel.countEvent.observeEvent(viewLifecycleOwner, WeightCountObserver(this, 2))

        binding?.apply {
            btnEditDate.setOnClickListener(OnClickAction(this@WeightDetailFragment, 8))
            btnEditTime.setOnClickListener(ClickAction(this@WeightDetailFragment, 11))
            btnEditWeight.setOnClickListener(com.braze.ui.inappmessage.views.b_2(this@WeightDetailFragment, 14))
            okButton.setOnSingleClickListener(WeightSubmitListener(this@WeightDetailFragment))
            deleteButton.setOnClickListener(ViewClickAction(this@WeightDetailFragment, 13))
        }
        // Runs after every observer is attached, so results emitted by load reach them.
        viewModel.load()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
