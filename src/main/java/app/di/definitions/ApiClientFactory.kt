package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition delegating to [ContextHelper] with the scope's [Context]. */
internal object ApiClientFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The parameters are ignored. The scope must be able to supply a Context.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): Any =
        ContextHelper.provideApiClient(scope.get<Context>())
}
