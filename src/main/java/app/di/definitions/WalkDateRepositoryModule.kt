/*
 * Koin definition that builds a WalkDateRepository from the DataStore DAO over the walkDates table
 * and a DispatchersProvider. Both are resolved from the scope without qualifiers, and caller
 * parameters are ignored.
 */
package app.di.definitions

import app.data.db.dao.DataStore
import app.data.repository.WalkDateRepository
import app.model.DispatchersProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WalkDateRepositoryModule : Lambda<WalkDateRepository>(2), (Scope, DefinitionParameters) -> WalkDateRepository {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): WalkDateRepository {
        return WalkDateRepository(scope.get<DataStore>(DataStore::class, null, null), scope.get<DispatchersProvider>(DispatchersProvider::class, null, null))
    }
}
