/*
 * Returns the fragment's host activity as a view model store owner, through a function that takes
 * no arguments.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

// Uses the hosting activity as the view model store owner
class HomeFragmentActivityOwnerAlt(
    private val fragment: Fragment
) : Lambda<FragmentActivity>(0), () -> FragmentActivity
{

    override fun invoke() : FragmentActivity  {
        // This throws a TypeCastException if it is called while the fragment has no activity, that
        // is, before attach or after detach.
        val owner = fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        return owner
    }

}
