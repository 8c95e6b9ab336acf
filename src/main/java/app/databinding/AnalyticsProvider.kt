package app.databinding

import android.content.ComponentCallbacks
import app.model.NetworkMonitor
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class AnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<NetworkMonitor>(0), Function0<NetworkMonitor> {
    /**
     * Resolves NetworkMonitor by class; qualifier and parameters may be null and are passed on
     * unchanged.
     */
    override fun invoke(): NetworkMonitor {
        return y.a(callbacks).b.a(
            NetworkMonitor::class,
            this.qualifier,
            this.parameters
        )
    }
}
