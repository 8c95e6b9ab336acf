package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import tg.SessionStore

// Resolves the SessionStore from the dependency container
class HomeFragmentSessionStore(
    private val callbacks: ComponentCallbacks,
    qualifier: lj.a_2?,
    parameters: Function0<*>?
) : Lambda<SessionStore>(0), () -> SessionStore
{

    override fun invoke() : SessionStore  {
        // Lookup always passes null for qualifier and parameters, whatever the constructor was
        // given.
        return u.a_2.d(callbacks).b.b(SessionStore::class, null, null)
    }

}
