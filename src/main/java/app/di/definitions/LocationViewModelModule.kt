/*
 * Koin definition for LocationViewModel that takes an integer from the caller's first parameter
 * and resolves EventRepository and LocationSettings from the scope.
 */
package app.di.definitions

import app.data.repository.EventRepository
import app.data.repository.LocationSettings
import app.ui.viewmodel.LocationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationViewModelModule : Lambda<LocationViewModel>(2), (Scope, DefinitionParameters) -> LocationViewModel {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LocationViewModel {
        // Any Number subtype is accepted as the first parameter and converted with toInt.
        return LocationViewModel(parametersHolder.component1<Number>().toInt(), scope.get<EventRepository>(EventRepository::class, null, null), scope.get<LocationSettings>(LocationSettings::class, null, null))
    }
}
