package app.ui.screens

import androidx.lifecycle.Observer

class UserUpdateObserver<T>(
    private val fragment: HomeFragment,
) : Observer<T> {
    /**
     * Whatever value arrives, a new dialog is shown under the same tag.
     */
    override fun onChanged(t: T) {
        UserUpdateDialog().showDialog(fragment.fragmentManager!!, "userUpdateDialog")
    }
}
