/*
 * Splits coupons into available and end lists, each empty by default.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

class CouponListResponse(
        var available:List<CouponResponse> = listOf(),
        var end:List<CouponResponse> = listOf()
)
