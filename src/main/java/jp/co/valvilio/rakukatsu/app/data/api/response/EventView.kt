/*
 * Bundles a panda message, the event categories and one EventDetail into a single view.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class EventView (
        val pandaMessage: String,
        val eventCategories: List<EventCategory>,
        val eventDetail: EventDetail
)
