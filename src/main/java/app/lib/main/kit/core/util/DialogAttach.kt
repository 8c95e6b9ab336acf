package app.lib.main.kit.core.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows this dialog in [fragmentManager] under [tag], unless it is already shown there. */
fun DialogFragment.attachAsIn(fragmentManager: FragmentManager, tag: String) {
    if (isAdded || fragmentManager.findFragmentByTag(tag) != null) return
    show(fragmentManager, tag)
}
