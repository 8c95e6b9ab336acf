package screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the family tab pages: a fragment showing the layout it is given. */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
