/*
 * Koin definition that builds a BookingListViewModel from the first injection parameter plus three
 * dependencies the scope resolves by the constructor's parameter types.
 */
package app.di.definitions

import app.ui.viewmodel.BookingListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponDefinition: (Scope, DefinitionParameters) -> BookingListViewModel {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): BookingListViewModel {
        return BookingListViewModel(parameterHolder.component1(), scope.get(), scope.get(), scope.get())
    }
}
