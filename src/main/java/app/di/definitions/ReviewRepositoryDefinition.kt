/*
 * Constructs a new FacilityRepository from the login manager, SeniorApi and dispatchers provider
 * in the scope, ignoring the request parameters.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.FacilityRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReviewRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val loginManager: LoginManager = scope.get()
        val seniorApi: SeniorApi = scope.get()
        val dispatchersProvider: DispatchersProvider = scope.get()
        // Named arguments tie each dependency to its constructor parameter. Reordering
        // FacilityRepository's parameter list would therefore not break this call.
        return FacilityRepository(
            loginManager = loginManager,
            seniorApi = seniorApi,
            dispatchersProvider = dispatchersProvider
        )
    }
}
