/*
 * Fetches the AnalyticsTracker from the Koin container of the given component each time it is
 * invoked.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import app.model.AnalyticsTracker

// Resolves the AnalyticsTracker from the dependency container
class HomeFragmentAnalyticsTracker(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Lambda<AnalyticsTracker>(0), () -> AnalyticsTracker
{

    override fun invoke() : AnalyticsTracker  {
        // The constructor's qualifier and parameters are not passed on, so the lookup is by type
        // alone.
        return callbacks.getKoin().get(AnalyticsTracker::class, null, null)
    }

}
