package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.NotificationRepository
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class RemoteConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<NotificationRepository>(0), Function0<NotificationRepository> {
    /**
     * Looks up NotificationRepository by its class each time it is invoked; nothing is cached
     * here.
     */
    override fun invoke(): NotificationRepository {
        return y.a(callbacks).b.a(
            NotificationRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
