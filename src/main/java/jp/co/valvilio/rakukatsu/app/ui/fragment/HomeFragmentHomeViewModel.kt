/*
 * Provides the HomeViewModel through Koin's fragment getViewModel, with the view model store
 * chosen by the owner function that is passed in.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier
import yg.HomeViewModel

// Resolves the HomeViewModel in the store of the given owner
class HomeFragmentHomeViewModel(
    private val fragment: Fragment,
    qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    parameters: Function0<*>?
) : Lambda<HomeViewModel>(0), () -> HomeViewModel
{

    override fun invoke() : HomeViewModel  {
        // The owner function is wrapped here, not called, so the store is chosen when Koin asks
        // for it. With HomeFragmentActivityOwner, the view model lives in the activity's store.
        return fragment.getViewModel(null, null, { ViewModelOwner.from(owner()) }, HomeViewModel::class, null)
    }

}
