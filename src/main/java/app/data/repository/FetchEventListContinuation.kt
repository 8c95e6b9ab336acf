/*
 * Chooses one of four SeniorApi event-list calls. The access token from accessTokenManager picks
 * the anonymous or connected endpoint, and hasCoordinates decides whether latitude and longitude
 * are sent. The distance argument is passed as genreId, and the star-sort flag sets the order
 * value.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.EventList

suspend fun EventRepository.fetchEventListContinuation(
        isStarSort: Boolean,
        latitude: Double?,
        longitude: Double?,
        distance: Int,
        page: Int
): EventList = with(accessTokenManager.getSecret()) {
    // Example: isStarSort true sends order "oldest"; false ends up sending an empty order string.
    val searchBy = if (isStarSort) {
        "oldest"
    } else {
        null
    }
    when {
        // A null or blank token selects the non-connected endpoint.
        isNullOrBlank() -> when (hasCoordinates(latitude, longitude = longitude)) {
            true -> seniorApi.fetchEventListAsync(
                    genreId = distance,
                    lat = latitude,
                    lng = longitude,
                    page = page, order = searchBy ?: "").await()
            else -> seniorApi.fetchEventListAsync(
                    genreId = distance,
                    page = page, order = searchBy ?: "").await()
        }
        else -> when (hasCoordinates(latitude, longitude = longitude)) {
            true -> seniorApi.fetchEventListConnectedAsync(genreId = distance, lat = latitude,
                    lng = longitude,
                    page = page,
                    order = searchBy ?: "").await()
            else -> seniorApi.fetchEventListConnectedAsync(genreId = distance,
                    page = page,
                    order = searchBy ?: "").await()
        }
    }
}
