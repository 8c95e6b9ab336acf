/*
 * Passes each non-null detail the view model posts to the fragment's showBelveTix; a null value is
 * dropped, so the screen keeps the last one shown.
 */
package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment

/** Shows each loaded detail. */
class BelveTixListObserver(private val fragment: BelveTixDetailFragment) : Observer<BelveTixListData> {
    override fun onChanged(data: BelveTixListData?) {
        data ?: return
        fragment.showBelveTix(data)
    }
}
