package app.databinding

import android.content.ComponentCallbacks
import app.core.LoginManager
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class DeviceInfoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<LoginManager>(0), Function0<LoginManager> {
    /**
     * Same lookup as DeviceStateProvider; any difference in result comes only from the callbacks,
     * qualifier and parameters passed.
     */
    override fun invoke(): LoginManager {
        return y.a(callbacks).b.a(
            LoginManager::class,
            this.qualifier,
            this.parameters
        )
    }
}
