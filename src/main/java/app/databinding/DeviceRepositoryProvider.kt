/*
 * Acts as a zero-argument function that returns a MemberInformationRepository from the Koin
 * container behind the given ComponentCallbacks, with the optional qualifier and definition
 * parameters passed through.
 */
package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.MemberInformationRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<MemberInformationRepository>(0), Function0<MemberInformationRepository> {
    override fun invoke(): MemberInformationRepository {
        // Every invoke asks Koin again, and if no matching definition is registered the lookup
        // fails when it is called, not when this object is built.
        return callbacks.getKoin().get(
            MemberInformationRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
