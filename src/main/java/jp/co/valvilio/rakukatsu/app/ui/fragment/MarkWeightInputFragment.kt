package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.navigation.fragment.findNavController
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import wg.WeightInputFragment
import yg.HealthMarkSettingViewModel

class MarkWeightInputFragment : WeightInputFragment() {

    // Shared with the other screens of the health mark setting navigation graph
    // Graph-scoped, so the weight entered here reaches the other screens of the same graph.
    private val viewModel: HealthMarkSettingViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health_mark_setting))
    })

    override fun getWeight(): Double? {
        // Null until a weight has been entered.
        return viewModel.weight.value
    }

    override fun getTitle(): String {
        return getString(R.string.health_mark_weight_input)
    }

    override fun onWeightSelected(weight: Double) {
        // Stored before popping so the previous screen reads the updated weight.
        viewModel.weight.value = weight
        popFragment(null)
    }

    override fun getScreenName(): String = "1.12.2_mark_weight_input_screen"
}
