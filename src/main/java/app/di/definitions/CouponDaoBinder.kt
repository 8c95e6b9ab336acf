/*
 * Koin definition that resolves the AppDatabase from the scope and returns whatever
 * provideCouponDao builds from it, typed only as Any.
 */
package app.di.definitions

import jp.co.valvilio.rakukatsu.app.data.storage.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CouponDaoBinder : Lambda<Any>(2), (Scope, DefinitionParameters) -> Any {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Any {
        return provideCouponDao(scope.get<AppDatabase>(AppDatabase::class, null, null))
    }
}
