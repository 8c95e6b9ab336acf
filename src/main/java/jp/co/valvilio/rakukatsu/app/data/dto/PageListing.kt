/*
 * Bundles a LiveData of paged items with a refresh callback supplied by whoever builds it.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.lifecycle.LiveData

import androidx.paging.PagedList

data class PageListing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val refresh: () -> Unit
)
