package jp.co.valvilio.rakukatsu.app.ui.fragment

import jp.co.valvilio.senior.app.R
import wg.WeightInputFragment
import yg.HealthMarkSettingViewModel

class MarkWeightInputFragment : WeightInputFragment() {

    // Shared with the other screens of the health mark setting navigation graph
    private val viewModel: HealthMarkSettingViewModel by lazy {
        // Graph-scoped, so the weight entered here reaches the other screens of the same graph.
        n0.b_2.j(this, HealthMarkSettingViewModel::class, null, {
            u.a_2.c(this).f(R.id.nav_graph_health_mark_setting)
        }, null)
    }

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
