/*
 * Koin definition for BelveTixViewModel that takes an integer from the caller's parameters and
 * resolves LoginManager and BelveTixRepository from the scope.
 */
package app.di.definitions

import app.data.repository.BelveTixRepository
import app.core.LoginManager
import app.ui.viewmodel.BelveTixViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IntModule : Lambda<BelveTixViewModel>(2), (Scope, DefinitionParameters) -> BelveTixViewModel {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BelveTixViewModel {
        // The first positional parameter is read as any Number and narrowed with toInt.
        return BelveTixViewModel(parametersHolder.component1<Number>().toInt(), scope.get<LoginManager>(LoginManager::class, null, null), scope.get<BelveTixRepository>(BelveTixRepository::class, null, null))
    }
}
