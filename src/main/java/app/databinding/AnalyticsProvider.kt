/*
 * Acts as a no-argument function that fetches a NetworkMonitor from the Koin container reached
 * through the given ComponentCallbacks, forwarding the optional qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.model.NetworkMonitor
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<NetworkMonitor>(0), Function0<NetworkMonitor> {
    override fun invoke(): NetworkMonitor {
        // The lookup runs again on every invoke, and whether the same instance comes back depends
        // on how Koin declares the type.
        return callbacks.getKoin().get(
            NetworkMonitor::class,
            this.qualifier,
            this.parameters
        )
    }
}
