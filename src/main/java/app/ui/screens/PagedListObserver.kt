/*
 * Wraps a submit action chosen by the constructor: the event list submits straight to its adapter,
 * and the facility list submits through its adapter's differ.
 */
package app.ui.screens

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData

/** Hands each new page list to the adapter of the event or facility list. */
class PagedListObserver private constructor(private val submit: (PagedList<*>?) -> Unit) : Observer<PagedList<*>> {

    /**
     * The cast is unchecked, so the pages must hold this list's element type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(fragment: CategoryEventsFragment) :
        this({ list -> fragment.adapter?.submitList(list as PagedList<EventListData>?) })

    @Suppress("UNCHECKED_CAST")
    constructor(fragment: FacilityListFragment) :
        this({ list -> fragment.adapter?.differ?.submitList(list as PagedList<FacilityData>?) })

    override fun onChanged(list: PagedList<*>?) = submit(list)
}
