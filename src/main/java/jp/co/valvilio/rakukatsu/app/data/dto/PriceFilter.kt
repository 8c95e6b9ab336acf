package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * @property min 価格の最小値
 * @property max 価格の最大値
 */
data class PriceFilter(
    val min: Int?,
    val max: Int?,
)
