/*
 * Returns a new BelveTixRepository wired to the scope's SeniorApi and DispatchersProvider. The
 * DefinitionParameters argument is not consulted.
 */
package app.di.definitions

import app.data.repository.BelveTixRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SeniorApiDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val seniorApi: SeniorApi = scope.get()
        val dispatchersProvider: DispatchersProvider = scope.get()
        return BelveTixRepository(seniorApi, dispatchersProvider)
    }
}
