/*
 * Fetches the repository from the component's Koin container each time it is invoked.
 * HealthSettingsRepository is just a local alias for app.data.repository.HealthRepository.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.ComponentCallbacks
import app.data.repository.HealthRepository as HealthSettingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

// Resolves the HealthSettingsRepository from the dependency container
class HomeFragmentHealthSettingsRepository(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<*>?
) : Lambda<HealthSettingsRepository>(0), () -> HealthSettingsRepository
{

    override fun invoke() : HealthSettingsRepository  {
        // The lookup is by class, with no qualifier and no parameters, so it returns the
        // container's default binding for that type.
        return callbacks.getKoin().get(HealthSettingsRepository::class, null, null)
    }

}
