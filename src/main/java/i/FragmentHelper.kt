package i

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Static fragment helpers of the screens. */
object FragmentHelper {

    /** Shows [dialog] in [fragmentManager] under [tag]. */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) =
        dialog.show(fragmentManager, tag)
}
