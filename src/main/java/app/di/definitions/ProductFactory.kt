package app.di.definitions

import app.core.LoginManager
import app.data.repository.CouponRepository
import app.switchmap.loadstate.CouponCategory
import app.ui.viewmodel.CouponListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ProductFactory: Scope.(DefinitionParameters) -> Any = { parameters ->
    val categoryTag: CouponCategory = parameters.component1()
    CouponListViewModel(
        categoryTag,
        get<CouponRepository>(),
        get<LoginManager>()
    )
}
