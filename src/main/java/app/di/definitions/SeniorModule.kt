/*
 * Koin definition that builds a HealthRepository from the SeniorApi and the DispatchersProvider,
 * each resolved from the scope without a qualifier. Caller-supplied parameters are not used.
 */
package app.di.definitions

import app.data.repository.HealthRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SeniorModule : Lambda<HealthRepository>(2), (Scope, DefinitionParameters) -> HealthRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): HealthRepository {
        return HealthRepository(scope.get<SeniorApi>(SeniorApi::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
