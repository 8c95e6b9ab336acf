package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse
import jp.co.valvilio.senior.app.R

/**
 * Safe Args directions of HeartRateListFragment (nav_graph_health), in the generator's form. Both
 * actions open the heart rate input graph on the record's detail; a new record carries only its
 * date.
 */
class HeartRateListFragmentDirections private constructor() {

    private data class ActionHeartRateListFragmentToDetailFragment2(val heartRate: HeartRateResponse) : NavDirections {
        override fun getActionId(): Int = R.id.action_heartRateListFragment_to_detailFragment2

        override fun getArguments(): Bundle = Bundle().apply { putParcelable("heartRate", heartRate) }
    }

    private data class ActionHeartRateListFragmentToInputFragment(
        val heartRate: HeartRateResponse?,
        val targetDate: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_heartRateListFragment_to_inputFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putParcelable("heartRate", heartRate ?: HeartRateResponse(null, targetDate ?: "", null, null))
        }
    }

    companion object {
        fun actionHeartRateListFragmentToDetailFragment2(heartRate: HeartRateResponse): NavDirections =
            ActionHeartRateListFragmentToDetailFragment2(heartRate)

        fun actionHeartRateListFragmentToInputFragment(
            heartRate: HeartRateResponse?,
            targetDate: String? = null
        ): NavDirections = ActionHeartRateListFragmentToInputFragment(heartRate, targetDate)
    }
}
