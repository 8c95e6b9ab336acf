package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.co.valvilio.senior.app.R

/**
 * Safe Args directions of BloodPressureDetailFragment (nav_graph_blood_pressure_input), in the
 * generator's form.
 */
class BloodPressureDetailFragmentDirections private constructor() {
    companion object {
        fun toBloodPressureDateInput(): NavDirections = ActionOnlyNavDirections(R.id.to_blood_pressure_date_input)

        fun toBloodPressureTimeInput(): NavDirections = ActionOnlyNavDirections(R.id.to_blood_pressure_time_input)

        fun toBloodPressureInput(): NavDirections = ActionOnlyNavDirections(R.id.to_blood_pressure_input)

        fun toHealth(): NavDirections = ActionOnlyNavDirections(R.id.to_health)
    }
}
