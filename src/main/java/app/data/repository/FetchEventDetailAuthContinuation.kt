/*
 * Awaits SeniorApi's authenticated event detail for the given id.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.EventInfo

suspend fun EventRepository.fetchEventDetailAuthContinuation(eventId: Int): EventInfo = seniorApi.fetchEventDetailAuth(id = eventId).await()
