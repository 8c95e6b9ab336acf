package app.ui.screens

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.viewmodel.NavigationEventViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The weight card of the health hub: fires the hub's navigation event, which opens the weight
 * list.
 */
class WeightButtonClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.getViewModel<NavigationEventViewModel>().trigger()
    }
}
