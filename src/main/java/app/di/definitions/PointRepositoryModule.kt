/*
 * Koin definition that builds a PointRepository from the SeniorApi and the DispatchersProvider,
 * both looked up in the scope without qualifiers. It needs no caller parameters.
 */
package app.di.definitions

import app.data.repository.PointRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PointRepositoryModule : Lambda<PointRepository>(2), (Scope, DefinitionParameters) -> PointRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PointRepository {
        return PointRepository(scope.get<SeniorApi>(SeniorApi::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
