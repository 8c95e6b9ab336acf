package app.databinding

import android.content.ComponentCallbacks
import app.model.ContextServices
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class SessionProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<ContextServices>(0), Function0<ContextServices> {
    /**
     * No caching here: each invoke repeats the lookup of ContextServices through the given
     * callbacks.
     */
    override fun invoke(): ContextServices {
        return y.a(callbacks).b.a(
            ContextServices::class,
            this.qualifier,
            this.parameters
        )
    }
}
