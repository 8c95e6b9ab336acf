package app.databinding

import android.content.ComponentCallbacks
import app.data.repository.AppConfigRepository
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class AppConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<AppConfigRepository>(0), Function0<AppConfigRepository> {
    /**
     * Looks up AppConfigRepository by class on every call, passing qualifier and parameters
     * through; either may be null.
     */
    override fun invoke(): AppConfigRepository {
        return y.a(callbacks).b.a(
            AppConfigRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
