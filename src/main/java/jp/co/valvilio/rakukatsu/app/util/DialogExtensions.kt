package jp.co.valvilio.rakukatsu.app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under [tag] unless one with that tag is already shown. */
fun DialogFragment.showDialog(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) == null) {
        show(fragmentManager, tag)
    }
}
