/*
 * A campaign-linked option entry with an order number, a title and its list of items.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class OptionItem(
    val id: Int,
    val campaignId: Int,
    val orderNum: Int,
    val title: String,
    val items: List<Item>
)
