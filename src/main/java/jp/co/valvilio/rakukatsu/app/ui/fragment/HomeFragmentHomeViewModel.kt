package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import yg.HomeViewModel

// Resolves the HomeViewModel in the store of the given owner
class HomeFragmentHomeViewModel(
    private val fragment: Fragment,
    qualifier: lj.a_2?,
    private val owner: () -> ViewModelStoreOwner,
    parameters: Function0<*>?
) : Lambda<HomeViewModel>(0), () -> HomeViewModel
{

    override fun invoke() : HomeViewModel  {
        // The owner lambda is handed over unevaluated; the qualifier and parameters given to the
        // constructor are dropped.
        return n0.b_2.j(fragment, HomeViewModel::class, null, owner, null)
    }

}
