package app.databinding

import android.content.ComponentCallbacks
import app.core.LoginManager
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class DeviceStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<LoginManager>(0), Function0<LoginManager> {
    /**
     * Yields LoginManager from a class-keyed lookup, repeated on each call since this function
     * keeps no result.
     */
    override fun invoke(): LoginManager {
        return y.a(callbacks).b.a(
            LoginManager::class,
            this.qualifier,
            this.parameters
        )
    }
}
