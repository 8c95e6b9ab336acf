/*
 * Koin definition that builds a WeightRepository from three unqualified scope lookups: SeniorApi,
 * the DataCache DAO over the weight table, and a DispatchersProvider. Parameters passed by the
 * caller are ignored.
 */
package app.di.definitions

import app.data.db.dao.DataCache
import app.data.repository.WeightRepository
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WeightRepositoryModule : Lambda<WeightRepository>(2), (Scope, DefinitionParameters) -> WeightRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): WeightRepository {
        return WeightRepository(scope.get<SeniorApi>(SeniorApi::class, null, null), scope.get<DataCache>(DataCache::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
