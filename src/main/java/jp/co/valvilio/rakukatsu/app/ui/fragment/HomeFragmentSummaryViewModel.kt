/*
 * Provides the SummaryViewModel through Koin's fragment getViewModel, with the view model store
 * chosen by the owner function that is passed in.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier
import yg.SummaryViewModel

// Resolves the SummaryViewModel in the store of the given owner
class HomeFragmentSummaryViewModel(
    private val fragment: Fragment,
    qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    parameters: Function0<*>?
) : Lambda<SummaryViewModel>(0), () -> SummaryViewModel
{

    override fun invoke() : SummaryViewModel{
        // The owner function is wrapped, not called here, so the store is resolved when Koin asks
        // for it. Passing the same owner as the Home provider puts both view models in one store.
        return fragment.getViewModel(null, null, { ViewModelOwner.from(owner()) }, SummaryViewModel::class, null)
    }

}
