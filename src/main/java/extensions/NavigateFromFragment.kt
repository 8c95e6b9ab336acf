/*
 * Opens the event search result screen for a search condition, or for one category. The category
 * overload turns it into a condition with that category id as its only genre, sub-genre 0, no
 * filter arguments and no plan ids.
 */
package extensions

import androidx.navigation.NavController
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import jp.co.valvilio.senior.app.R
import ui.SearchCondition
import wg.EventSearchArgs

/** Opens the event search result for [condition]. */
fun NavController.navigateFromFragment(condition: SearchCondition) {
    // With no filter arguments, event types, dates and fees are all null. A missing fee bound
    // becomes 0: for example, feeMin 500 with no feeMax gives fees [500, 0].
    navigate(
        R.id.eventSearchResultFragment,
        EventSearchArgs(
            genreIds = condition.genreIds,
            subGenreId = condition.subGenreId,
            subGenreName = condition.subGenreName,
            eventTypes = condition.filterArgs?.eventType?.toTypedArray(),
            eventDates = condition.filterArgs?.eventDates?.toLongArray(),
            fees = condition.filterArgs?.let { intArrayOf(it.feeMin ?: 0, it.feeMax ?: 0) },
            planIds = condition.planIds
        ).toBundle()
    )
}

/** Opens the event search result of one category. */
fun NavController.navigateFromFragment(category: EventCategory) =
    navigateFromFragment(SearchCondition(intArrayOf(category.id), 0, "全て", null, intArrayOf()))
