package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListMetaResponse

/**
 * Like SearchEventListing but without a refresh action, and meta is a BelveTixListMetaResponse.
 */
data class BelveTixListing<T: Any>(

    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<LoadState>,
    val meta: LiveData<BelveTixListMetaResponse>
)
