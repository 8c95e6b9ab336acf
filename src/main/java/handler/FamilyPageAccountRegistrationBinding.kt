package handler

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of the family page's account and group registration screens. */
class FamilyPageAccountRegistrationBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
