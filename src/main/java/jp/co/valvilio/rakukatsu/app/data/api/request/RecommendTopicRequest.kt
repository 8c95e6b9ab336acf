/*
 * Carries a list of integer topic IDs as the request body.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class RecommendTopicRequest (
    val topic_id : List<Int>
)
