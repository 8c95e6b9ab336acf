/*
 * Builds a new PointHistoryViewModel on each invoke, taking its point repository and login manager
 * from the Koin scope. The passed parameters are ignored.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.PointRepository
import app.ui.viewmodel.PointHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val pointRepository: PointRepository = scope.get()
        val loginManager: LoginManager = scope.get()
        return PointHistoryViewModel(pointRepository, loginManager)
    }
}
