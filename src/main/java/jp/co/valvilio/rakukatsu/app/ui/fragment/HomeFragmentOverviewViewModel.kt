package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.lifecycle.n_2
import kotlin.jvm.internal.Lambda
import yg.OverviewViewModel

// Resolves the OverviewViewModel scoped to the given owner
class HomeFragmentOverviewViewModel(
    private val owner: n_2,
    qualifier: lj.a_2?,
    parameters: Function0<*>?
) : Lambda<OverviewViewModel>(0), () -> OverviewViewModel
{

    override fun invoke() : OverviewViewModel  {
        // Scoped to the stored owner; the qualifier and parameters from the constructor are not
        // used.
        return p0.e_2.t(owner, OverviewViewModel::class, null, null)
    }

}
