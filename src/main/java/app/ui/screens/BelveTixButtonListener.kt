package app.ui.screens

import android.view.View
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment

/** The detail's stamp button asks the view model whether the stamp sheet can open. */
class BelveTixButtonListener(private val fragment: BelveTixDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mainViewModel.onStampButtonClick()
    }
}
