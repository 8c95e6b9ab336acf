package app.databinding

import android.content.ComponentCallbacks
import app.preferences.UpdateAppPrefs
import kotlin.jvm.internal.Lambda
import q0.d.a.e.y.y

class PreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: z0.b.b.k.a?,
    private val parameters: Function0<*>?
) : Lambda<UpdateAppPrefs>(0), Function0<UpdateAppPrefs> {
    /**
     * Zero-argument function yielding UpdateAppPrefs; the lookup goes through the callbacks object
     * passed at construction.
     */
    override fun invoke(): UpdateAppPrefs {
        return y.a(callbacks).b.a(
            UpdateAppPrefs::class,
            this.qualifier,
            this.parameters
        )
    }
}
