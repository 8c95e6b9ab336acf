/*
 * Wraps a single EventData value in a holder whose field can be reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class EventInfo(
    var data: EventData,

    )
