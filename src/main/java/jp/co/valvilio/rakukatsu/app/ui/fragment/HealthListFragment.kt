/*
 * Inflates the health list layout and sends clicks on the weight card to
 * WeightButtonClickListener. HealthListObserver watches the view model's navigation value from
 * onCreate onward.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ui.screens.HealthListObserver
import app.ui.screens.WeightButtonClickListener
import app.ui.viewmodel.NavigationEventViewModel
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthListFragment : Fragment() {

    private val viewModel: NavigationEventViewModel
            by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, not its view. The observer therefore stays
        // registered from onCreate until the fragment is destroyed, across any recreation of its
        // view.
        viewModel.navigation.observe(this, HealthListObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_health_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes onViewCreated throw if weight_button is missing from fragment_health_list.
        requireView().findViewById<CardView>(R.id.weight_button)!!.setOnClickListener(WeightButtonClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
