/*
 * Builds a StartRepository from five dependencies looked up by type in the given Koin scope, so
 * every one of those types must be defined in the container. The call parameters are ignored, and
 * a missing definition throws before the repository is built.
 */
package app.di.definitions

import app.preferences.GpsPrefs
import app.preferences.UserPrefs
import app.data.repository.StartRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StaticRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any =
        StartRepository(
            staticApi = scope.get<StaticAPI>(),
            seniorApi = scope.get<SeniorApi>(),
            dispatchersProvider = scope.get<DispatchersProvider>(),
            userPreference = scope.get<UserPrefs>(),
            gpsPreference = scope.get<GpsPrefs>(),
        )
}
