/*
 * Fetches the OverviewViewModel from the store of a ViewModelStoreOwner that is fixed when this
 * object is built.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier
import yg.OverviewViewModel

// Resolves the OverviewViewModel scoped to the given owner
class HomeFragmentOverviewViewModel(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Lambda<OverviewViewModel>(0), () -> OverviewViewModel
{

    override fun invoke() : OverviewViewModel  {
        // Unlike the Home and Summary providers, the owner is held directly rather than through a
        // function, so the store cannot change between calls.
        return owner.getViewModel(null, null, OverviewViewModel::class, null)
    }

}
