package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import sg.HealthSettingsRepository

// Resolves the HealthSettingsRepository from the dependency container
class HomeFragmentHealthSettingsRepository(
    private val callbacks: ComponentCallbacks,
    qualifier: lj.a_2?,
    parameters: Function0<*>?
) : Lambda<HealthSettingsRepository>(0), () -> HealthSettingsRepository
{

    override fun invoke() : HealthSettingsRepository  {
        // Both lookup arguments are always null, so the qualifier and parameters given here change
        // nothing.
        return u.a_2.d(callbacks).b.b(HealthSettingsRepository::class, null, null)
    }

}
