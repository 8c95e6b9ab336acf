/*
 * Creates an EventDetailViewModel for a caller-supplied Int id plus five dependencies from the
 * scope. One of them is a SeniorRepository referenced by its full package name.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.EventRepository
import app.model.AnalyticsTracker
import app.preferences.UserPrefs
import app.ui.viewmodel.EventDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NumberedItemDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // This is the first request parameter, read as an Int. The caller has to pass it when
        // asking for this view model.
        val selectedId: Int = params.component1()
        val eventRepository: EventRepository = scope.get()
        val seniorRepository: app.data.repository.SeniorRepository = scope.get()
        val loginManager: LoginManager = scope.get()
        val userPrefs: UserPrefs = scope.get()
        val analytics: AnalyticsTracker = scope.get()
        // Arguments are positional: the id comes first, followed by the objects fetched from the
        // scope in constructor order.
        return EventDetailViewModel(selectedId, eventRepository, seniorRepository, loginManager, userPrefs, analytics)
    }
}
