package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.MemberInformationRepository
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class DeviceRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<MemberInformationRepository>(0), Function0<MemberInformationRepository> {
    /**
     * Returns MemberInformationRepository from the lookup keyed by its class; the optional
     * qualifier and parameters are forwarded as given.
     */
    override fun invoke(): MemberInformationRepository {
        return y.a(callbacks).b.a(
            MemberInformationRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
