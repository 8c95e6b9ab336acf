/*
 * Resolves Context from the Koin scope and returns whatever provideAppDatabase builds from it;
 * call parameters are unused.
 */
package app.di.definitions

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextUtilsDefinition : (Scope, DefinitionParameters) -> Any {

    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context = scope.get<Context>()
        return provideAppDatabase(context)
    }
}
