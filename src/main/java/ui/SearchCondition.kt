package ui

import jp.co.valvilio.rakukatsu.app.data.dto.EventSearchFilterArgs

/**
 * What the event search result lists: the genres, the chosen sub-genre, a filter given by the
 * caller, and the member plans whose events are listed.
 */
class SearchCondition(
    val genreIds: IntArray,
    val subGenreId: Int,
    val subGenreName: String,
    val filterArgs: EventSearchFilterArgs?,
    val planIds: IntArray
)
