/*
 * Koin definition that builds a ContextStore from the Context resolved in the scope, with no
 * qualifier; caller-supplied parameters are not read.
 */
package app.di.definitions

import android.content.Context
import app.model.ContextStore
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextStoreModule : Lambda<ContextStore>(2), (Scope, DefinitionParameters) -> ContextStore {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ContextStore {
        return ContextStore(scope.get<Context>(Context::class, null, null))
    }
}
