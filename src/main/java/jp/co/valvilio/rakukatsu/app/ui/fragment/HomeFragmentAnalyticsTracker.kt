package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import app.model.AnalyticsTracker

// Resolves the AnalyticsTracker from the dependency container
class HomeFragmentAnalyticsTracker(
    private val callbacks: ComponentCallbacks,
    qualifier: lj.a_2?,
    parameters: Function0<*>?
) : Lambda<AnalyticsTracker>(0), () -> AnalyticsTracker
{

    override fun invoke() : AnalyticsTracker  {
        // The constructor's qualifier and parameters are ignored; the container is asked with null
        // for both.
        return u.a_2.d(callbacks).b.b(AnalyticsTracker::class, null, null)
    }

}
