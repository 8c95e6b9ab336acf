/*
 * Koin definition that builds a ContextServices from the Context resolved in the scope; the two
 * nulls ask for no qualifier and no parameters.
 */
package app.di.definitions

import android.content.Context
import app.model.ContextServices
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServicesModule : Lambda<ContextServices>(2), (Scope, DefinitionParameters) -> ContextServices {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ContextServices {
        return ContextServices(scope.get(Context::class, null, null))
    }
}
