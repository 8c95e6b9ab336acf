package app.di.definitions

import app.data.repository.EventRepository
import app.data.repository.MemberInformationRepository
import app.data.repository.SeniorRepository
import app.data.repository.UserRepository
import app.model.AnalyticsTracker
import app.preferences.UserPrefs
import app.ui.viewmodel.PaymentViewModel
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory lambda for Koin
 */
val ProductDetailFactory: Scope.(DefinitionParameters) -> Any = { parameters ->
    val productId: Int = parameters.component1()
    PaymentViewModel(
        productId,
        get<UserPrefs>(),
        get<UserRepository>(),
        get<MemberInformationRepository>(),
        get<EventRepository>(),
        get<SeniorRepository>(),
        get<StaticAPI>(),
        get<AnalyticsTracker>()
    )
}
