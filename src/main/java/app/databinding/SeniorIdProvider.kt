package app.databinding

import android.content.ComponentCallbacks
import app.preferences.UserPrefs
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class SeniorIdProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<UserPrefs>(0), Function0<UserPrefs> {
    /**
     * Returns UserPrefs looked up by class; nothing is stored, so every call repeats the lookup.
     */
    override fun invoke(): UserPrefs {
        return y.a(callbacks).b.a(
            UserPrefs::class,
            this.qualifier,
            this.parameters
        )
    }
}
