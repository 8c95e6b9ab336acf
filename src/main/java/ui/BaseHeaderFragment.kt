package ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

/** Base of the screens with a header title ([headerTitle], shown on resume). */
open class BaseHeaderFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val headerTitle: String = ""

    open val baseViewModel: ViewModel? = null

    /** Back to the previous destination, or closes the screen at the start of the graph. */
    fun navigateBack() {
        if (!findNavController().popBackStack()) activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        headerTitle.takeIf { it.isNotEmpty() }?.let { activity?.title = it }
    }
}
