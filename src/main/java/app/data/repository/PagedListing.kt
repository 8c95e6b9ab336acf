package app.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

/**
 * A paged list with the state of its loads: meta of the last page, the state of every load and of
 * the first one, and the actions that reload it or repeat a failed load.
 */
data class PagedListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val meta: LiveData<PagingMetaResponse>,
    val networkState: LiveData<LoadState>,
    val initialLoad: LiveData<LoadState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
