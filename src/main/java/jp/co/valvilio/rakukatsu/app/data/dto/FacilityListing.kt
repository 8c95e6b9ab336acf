/*
 * Groups what a paged list screen observes: the PagedList, network and refresh load states, the
 * paging meta, and a refresh callback to invoke.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import app.model.LoadState

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

data class FacilityListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<LoadState>,
    val meta: LiveData<PagingMetaResponse>,
    val refresh: () -> Unit,
    val refreshState: LiveData<LoadState>
)
