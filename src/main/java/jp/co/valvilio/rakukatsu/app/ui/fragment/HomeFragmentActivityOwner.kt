/*
 * Returns the fragment's host activity from a no-argument function, so that view models resolved
 * through it live in the activity's store.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

// Uses the hosting activity as the view model store owner
class HomeFragmentActivityOwner(
    private val fragment: Fragment
) : Lambda<FragmentActivity>(0), () -> FragmentActivity
{

    override fun invoke() : FragmentActivity  {
        // Fragment.activity is null when the fragment is not attached, and then this throws a
        // TypeCastException.
        val activity = fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        return activity
    }

}
