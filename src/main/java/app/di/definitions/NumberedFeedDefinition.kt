/*
 * Creates an EventDetailViewModel2 for an Int id supplied by the caller. It adds the event
 * repository, login manager, user preferences and analytics tracker taken from the scope.
 */
package app.di.definitions

import app.core.LoginManager
import app.data.repository.EventRepository
import app.model.AnalyticsTracker
import app.preferences.UserPrefs
import app.ui.viewmodel.EventDetailViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NumberedFeedDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // The id comes from the first parameter passed at request time. Callers must supply it as
        // an Int, or this definition cannot build the view model.
        val selectedId: Int = params.component1()
        val eventRepository: EventRepository = scope.get()
        val loginManager: LoginManager = scope.get()
        val userPrefs: UserPrefs = scope.get()
        val analytics: AnalyticsTracker = scope.get()
        return EventDetailViewModel2(selectedId, eventRepository, loginManager, userPrefs, analytics)
    }
}
