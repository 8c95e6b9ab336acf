package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import yg.SummaryViewModel

// Resolves the SummaryViewModel in the store of the given owner
class HomeFragmentSummaryViewModel(
    private val fragment: Fragment,
    qualifier: lj.a_2?,
    private val owner: () -> ViewModelStoreOwner,
    parameters: Function0<*>?
) : Lambda<SummaryViewModel>(0), () -> SummaryViewModel
{

    override fun invoke() : SummaryViewModel{
        // The store owner comes from the passed lambda at lookup time; constructor qualifier and
        // parameters stay unused.
        return n0.b_2.j(fragment, SummaryViewModel::class, null, owner, null)
    }

}
