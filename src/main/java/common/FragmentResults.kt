package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the results that other screens post under [key] (FragmentManager.setFragmentResult) to
 * [listener] while [owner] is started.
 */
fun observeFragmentResult(fragment: Fragment, owner: LifecycleOwner, key: String, listener: FragmentResultListener) {
    fragment.parentFragmentManager.setFragmentResultListener(key, owner, listener)
}
