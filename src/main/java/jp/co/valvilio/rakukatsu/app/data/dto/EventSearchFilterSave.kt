/*
 * Holds search criteria for saving, without a sub-genre name; unlike EventSearchFilter, its date
 * list may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import filter.DateSelectionType
import org.threeten.bp.LocalDate

data class EventSearchFilterSave(
    var selectDateType: DateSelectionType?,
    var selectEventTypes: List<String>?,
    var datesList: List<LocalDate>?,
    var filterMinPrice: Int?,
    var filterMaxPrice: Int?,
    var excludeFullHouse: Boolean?,
)
