package app.di.definitions

import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import app.data.repository.BelveTixRepository
import app.ui.viewmodel.BelveTixViewModel2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemModule : Lambda<BelveTixViewModel2>(2), (Scope, DefinitionParameters) -> BelveTixViewModel2 {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BelveTixViewModel2 {
        // Parameters are positional: the first must be BelveTixType and the second
        // BelveTixStatus, or resolution fails with a cast error.
        val belveTixType = parametersHolder.component1<BelveTixType>()
        return BelveTixViewModel2(belveTixType, parametersHolder.component2<BelveTixStatus>(), scope.get<BelveTixRepository>(BelveTixRepository::class, null, null))
    }
}
