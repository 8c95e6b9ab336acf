package app.data.repository

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.data.datasource.BelveTixListDataSource
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListMetaResponse

/**
 * Selects the metadata of a BelveTixListDataSource
 */
object FieldSelector : Function<BelveTixListDataSource, LiveData<BelveTixListMetaResponse>> {
    /**
     * The source's metadata LiveData, which stays empty until a page has loaded.
     */
    override fun apply(source: BelveTixListDataSource): LiveData<BelveTixListMetaResponse> = source.metaData
}
