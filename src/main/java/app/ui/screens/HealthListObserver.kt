package app.ui.screens

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.WeightListActivity

/**
 * Opens the weight list when the health hub's navigation event fires.
 */
class HealthListObserver<T>(private val fragment: Fragment) : Observer<T> {

    override fun onChanged(value: T) {
        fragment.startActivity(Intent(fragment.requireContext(), WeightListActivity::class.java))
    }
}
