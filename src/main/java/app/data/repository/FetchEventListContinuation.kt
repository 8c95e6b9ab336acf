package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.EventList

/**
 * Picks one of four endpoint calls based on the access token and whether coordinates are present.
 */
suspend fun EventRepository.fetchEventListContinuation(
        isStarSort: Boolean,
        latitude: Double?,
        longitude: Double?,
        distance: Int,
        page: Int
): EventList = with(accessTokenManager.getAccessToken()) {
    // Star sort sends "oldest" as searchBy; otherwise searchBy is null.
    val searchBy = if (isStarSort) {
        "oldest"
    } else {
        null
    }
    when {
        // A null or blank token uses fetchEventListAsync; any other token uses the connected
        // variant.
        isNullOrBlank() -> when (hasCoordinates(latitude, longitude = longitude)) {
            // Latitude and longitude are sent only when hasCoordinates is true.
            true -> seniorApi.fetchEventListAsync(
                    distance = distance,
                    lat = latitude,
                    lon = longitude,
                    page = page, searchBy = searchBy).await()
            else -> seniorApi.fetchEventListAsync(
                    distance = distance,
                    page = page, searchBy = searchBy).await()
        }
        else -> when (hasCoordinates(latitude, longitude = longitude)) {
            true -> seniorApi.fetchEventListConnectedAsync(distance = distance, latitude = latitude,
                    longitude = longitude,
                    page = page,
                    searchBy = searchBy).await()
            else -> seniorApi.fetchEventListConnectedAsync(distance = distance,
                    page = page,
                    searchBy = searchBy).await()
        }
    }
}
