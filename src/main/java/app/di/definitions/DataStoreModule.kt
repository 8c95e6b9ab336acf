/*
 * Koin definition that builds a StepRepository from the DataProvider steps DAO and a
 * DispatchersProvider. Both are resolved from the scope without qualifiers, and caller-supplied
 * parameters are not used.
 */
package app.di.definitions

import app.data.db.dao.DataProvider
import app.data.repository.StepRepository
import app.model.DispatchersProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DataStoreModule : Lambda<StepRepository>(2), (Scope, DefinitionParameters) -> StepRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StepRepository {
        return StepRepository(scope.get<DataProvider>(DataProvider::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
