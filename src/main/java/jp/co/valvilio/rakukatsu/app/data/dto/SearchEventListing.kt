/*
 * Bundles LiveData for a paged list, its load state and its paging meta, along with a refresh
 * callback for the caller to invoke.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

data class SearchEventListing<T: Any>(

    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<LoadState>,
    val refresh: () -> Unit,
    val meta: LiveData<PagingMetaResponse>

)
