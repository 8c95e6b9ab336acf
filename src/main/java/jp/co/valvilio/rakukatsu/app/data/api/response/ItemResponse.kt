/*
 * Plain value holder: order_num is always set, and the six other fields may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ItemResponse(
  val order_num: Int,
  val heading_num: Int?,
  val heading: String?,
  val description: String?,
  val image_url: String?,
  val banner_image_url: String?,
  val banner_link_url: String?
)
