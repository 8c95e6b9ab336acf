package app.ui.viewmodel

import androidx.arch.core.util.Function
import app.data.datasource.FacilityListDataSource

/**
 * Extracts the load state from a [FacilityListDataSource].
 */
val ValueExtractor = object : Function<Any, Any?> {
    override fun apply(input: Any): Any? {
        // Throws ClassCastException when given anything other than a FacilityListDataSource.
        val source = input as FacilityListDataSource
        return source.loadState
    }
}
