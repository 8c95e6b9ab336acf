/*
 * Renders each emitted weight history: the value is cast to a map from WeightHeader to its
 * WeightRow list, a fresh WeightListAdapter over that map replaces the list's adapter, the
 * fragment's refreshHistory gets the same map, and the average text is set from the history view
 * model's calculateAverage formatted with averageFormat.
 */
package app.ui.screens

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.ui.adapter.WeightListAdapter
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

/**
 * Shows the observed weight history in the list and its average value.
 */
class HealthHistoryObserver<T>(private val historyFragment: HealthHistoryFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // The cast checks only that the value is a Map; the key and row types are unchecked, so a
        // value of the wrong shape fails only when its entries are read.
        val healthWeightList = it as Map<WeightListAdapter.WeightHeader, List<WeightListAdapter.WeightRow>>
        val weightListAdapter = WeightListAdapter(healthWeightList)
        val recyclerView =
            historyFragment.requireView()
                .findViewById<RecyclerView>(ResourceIds.health_history_list_view)!!
        recyclerView.adapter = weightListAdapter

        historyFragment.refreshHistory(healthWeightList)

        historyFragment.requireView().findViewById<TextView>(ResourceIds.tv_average_value)!!.text =
            App.context().getString(
                R.string.weight_list_tab_weight,
                HealthHistoryFragment.averageFormat.format(
                    historyFragment.getHistoryViewModel()
                        .calculateAverage(
                            healthWeightList
                        )
                )
            )
    }
}
