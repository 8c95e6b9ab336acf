/*
 * Selects a data source's paging meta, so switchMap in the facility list follows the current
 * source's meta stream.
 */
package app.ui.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.data.datasource.FacilityListDataSource
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

object MetaMapper : Function<FacilityListDataSource, LiveData<PagingMetaResponse>> {
    override fun apply(input: FacilityListDataSource): LiveData<PagingMetaResponse> = input.pagingMeta
}
