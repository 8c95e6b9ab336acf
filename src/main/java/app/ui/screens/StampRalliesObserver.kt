/*
 * Copies the loaded stamp list into the fragment's adapter and redraws the whole list.
 */
package app.ui.screens

import androidx.lifecycle.Observer
import app.model.Resource
import app.ui.viewmodel.BelveTixData
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment

/** Shows the stamps of the sheet once they are loaded. */
class StampRalliesObserver(private val fragment: BelveTixFragment) : Observer<Resource<List<BelveTixData>>> {
    override fun onChanged(resource: Resource<List<BelveTixData>>?) {
        // Any resource with data is used, whatever its load state; a resource without data keeps
        // the old stamps.
        val stamps = resource?.data ?: return
        fragment.stampAdapter?.let {
            it.stamps = stamps
            it.notifyDataSetChanged()
        }
    }
}
