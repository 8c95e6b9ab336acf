package app.data.repository

import androidx.arch.core.util.Function
import app.data.datasource.BelveTixListDataSource

/**
 * Selects the metadata of a BelveTixListDataSource
 */
object FieldSelector : Function<BelveTixListDataSource, MetaData?> {
    /**
     * The result is nullable, so callers must handle a source without metadata.
     */
    override fun apply(source: BelveTixListDataSource): MetaData? = source.metaData
}
