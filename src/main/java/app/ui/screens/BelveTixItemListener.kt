package app.ui.screens

import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment

/** Loads the rally's detail again. */
class BelveTixItemListener(private val fragment: BelveTixDetailFragment) {
    fun onRetry() {
        fragment.mainViewModel.load()
    }
}
