/*
 * Fetches the SessionStore from the Koin container of the given component each time it is invoked.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import session.SessionStore

// Resolves the SessionStore from the dependency container
class HomeFragmentSessionStore(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Lambda<SessionStore>(0), () -> SessionStore
{

    override fun invoke() : SessionStore  {
        // The qualifier and parameters passed to the constructor are not forwarded, so every call
        // looks up the binding by type alone.
        return callbacks.getKoin().get(SessionStore::class, null, null)
    }

}
