/*
 * Ignores the value and shows a new UserUpdateDialog on every change, even when one is already
 * open.
 */
package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.fragment.HomeFragment

class UserUpdateObserver<T>(
    private val fragment: androidx.fragment.app.Fragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        UserUpdateDialog().show(fragment.fragmentManager!!, "userUpdateDialog")
    }
}
