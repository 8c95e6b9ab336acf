/*
 * Maps a search event data source to its paging metadata; other input types throw
 * ClassCastException.
 */
package app.ui.viewmodel

import androidx.arch.core.util.Function
import app.data.datasource.SearchEventDataSource

class SecondFieldMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SearchEventDataSource).pagingMeta
    }
}
