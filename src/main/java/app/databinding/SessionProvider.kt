/*
 * Acts as a zero-argument function that fetches ContextServices from the Koin container reached
 * via the supplied ComponentCallbacks, forwarding the stored qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.model.ContextServices
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SessionProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ContextServices>(0), Function0<ContextServices> {
    override fun invoke(): ContextServices {
        // The lookup is repeated on each invoke, and instance reuse is decided by Koin.
        return callbacks.getKoin().get(
            ContextServices::class,
            this.qualifier,
            this.parameters
        )
    }
}
