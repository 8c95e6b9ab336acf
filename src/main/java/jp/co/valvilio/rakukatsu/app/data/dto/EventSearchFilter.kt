/*
 * Holds mutable event search criteria; every field is nullable except the date list, which must
 * always be supplied.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import filter.DateSelectionType
import org.threeten.bp.LocalDate

data class EventSearchFilter(
    var subGenreName: String?,
    var selectDateType: DateSelectionType?,
    var selectEventTypes: List<String>?,
    var datesList: List<LocalDate>,
    var filterMinPrice: Int?,
    var filterMaxPrice: Int?,
    var excludeFullHouse: Boolean?,
)
