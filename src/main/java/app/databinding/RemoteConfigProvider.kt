/*
 * Acts as a zero-argument function that resolves a NotificationRepository from the Koin container
 * behind the supplied ComponentCallbacks, passing on the stored qualifier and parameters.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.NotificationRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RemoteConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<NotificationRepository>(0), Function0<NotificationRepository> {
    override fun invoke(): NotificationRepository {
        // The lookup happens on each invoke, so a missing definition shows up only when the
        // function is called.
        return callbacks.getKoin().get(
            NotificationRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
