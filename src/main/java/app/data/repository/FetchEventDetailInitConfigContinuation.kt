/*
 * Returns the first event detail's note image and link as a pair.
 */
package app.data.repository

/**
 * Plain let always yields a Pair, (null, null) when nothing exists.
 */
suspend fun EventRepository.fetchEventDetailInitConfigContinuation() = fetchEvents()?.eventDetail?.firstOrNull().let { Pair(it?.noteImage, it?.noteLink) }
