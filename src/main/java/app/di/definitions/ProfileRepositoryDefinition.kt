/*
 * Creates a CouponRepository from the SeniorApi and DispatchersProvider held in the Koin scope.
 * Nothing is taken from the request parameters.
 */
package app.di.definitions

import app.data.repository.CouponRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val seniorApi: SeniorApi = scope.get()
        val dispatchersProvider: DispatchersProvider = scope.get()
        return CouponRepository(seniorApi, dispatchersProvider)
    }
}
