package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import zg.HomeRepository

// Resolves the HomeRepository from the dependency container
class HomeFragmentHomeRepository(
    private val callbacks: ComponentCallbacks,
    qualifier: lj.a_2?,
    parameters: Function0<*>?
) : Lambda<HomeRepository>(0), () -> HomeRepository
{

    override fun invoke() : HomeRepository  {
        // The qualifier and parameters are accepted but never passed on; the lookup always uses
        // null.
        return u.a_2.d(callbacks).b.b(HomeRepository::class, null, null)
    }

}
