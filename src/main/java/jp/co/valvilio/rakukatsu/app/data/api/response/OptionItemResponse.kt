/*
 * Holds one option with its campaign id, order number and nested items.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class OptionItemResponse(
    val id: Int,
    val campaign_id: Int,
    val order_num: Int,
    val title: String,
    val items: List<ItemResponse>,
)
