/*
 * Bundles three LiveData streams: paged items, load state and paging metadata.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import app.model.LoadState

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

/**
 * Generic over item type T, which only pagedList uses.
 */
data class MyBookingListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<LoadState>,
    val meta: LiveData<PagingMetaResponse>
)
