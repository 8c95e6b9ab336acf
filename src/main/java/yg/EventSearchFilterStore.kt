package yg

import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterSave

/**
 * The event search filter the user saved, shared by the result screen and the filter screens for
 * the life of the process.
 */
object EventSearchFilterStore {

    private var saved: EventSearchFilterSave? = null

    fun loadFilterSave(): EventSearchFilterSave? = saved

    fun getSavedFilter(): EventSearchFilterSave? = saved

    fun saveFilterSave(filter: EventSearchFilterSave?) {
        saved = filter
    }
}
