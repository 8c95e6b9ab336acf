package app.ui.screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the stamp rally screens: shows the layout it is given; [setPageTitle] sets the header. */
open class BaseLayoutFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    fun setPageTitle(title: String) {
        activity?.title = title
    }
}
