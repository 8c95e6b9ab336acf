package app.di.definitions

import app.core.LoginManager
import app.data.repository.CouponRepository
import app.ui.viewmodel.CouponDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ProductListFactory: Scope.(DefinitionParameters) -> Any = { parameters ->
    val couponId: Int = parameters.component1()
    CouponDetailViewModel(
        couponId,
        get<LoginManager>(),
        get<CouponRepository>()
    )
}
