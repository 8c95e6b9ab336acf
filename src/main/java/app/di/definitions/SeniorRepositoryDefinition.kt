/*
 * Builds a SeniorRepository from the scope's SeniorApi and DispatchersProvider; both must be
 * defined in the container or invocation throws, and parameters are ignored.
 */
package app.di.definitions

import app.data.repository.SeniorRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SeniorRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any =
        SeniorRepository(scope.get<SeniorApi>(), scope.get<DispatchersProvider>())
}
