/*
 * Groups a paged list with its paging meta, network and refresh load states, and the callbacks
 * that refresh or retry it.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

data class PagingListing<T>(
  val pagedList: LiveData<PagedList<T>>,
  val meta: LiveData<PagingMetaResponse>,
  val networkState: LiveData<LoadState>,
  val refreshState: LiveData<LoadState>,
  val refresh: () -> Unit,
  val retry: () -> Unit
) {
  /**
   * The text is labelled ListingGeneric, not with the class name.
   */
  override fun toString() =
    "ListingGeneric(pagedList=$pagedList, meta=$meta, networkState=$networkState, refreshState=$refreshState, refresh=$refresh, retry=$retry)"
}
