/*
 * Fetches the HomeRepository from the Koin container of the given component each time it is
 * invoked.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import util.HomeRepository

// Resolves the HomeRepository from the dependency container
class HomeFragmentHomeRepository(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Lambda<HomeRepository>(0), () -> HomeRepository
{

    override fun invoke() : HomeRepository  {
        // The qualifier and parameters passed to the constructor are not forwarded, so the lookup
        // is by type alone.
        return callbacks.getKoin().get(HomeRepository::class, null, null)
    }

}
