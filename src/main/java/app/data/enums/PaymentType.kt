/*
 * Maps payment type strings from the API to entries and picks the label resource shown for each.
 */
package app.data.enums

import jp.co.valvilio.senior.app.R

enum class PaymentType(val typePaymentId: String) {
    LOCAL_PAYMENT("local"),
    POINT_PAYMENT("point"),
    CARD_PAYMENT("card"),
    LOCAL_CARD("local_card"),
    LOCAL_POINT("local_point"),
    CARD_POINT("card_point"),
    ALL("all"),
    FREE("free"); // missing data fallback

    companion object {
        /**
         * Null and any unlisted string, including "free", become FREE.
         */
        fun fromValue(value: String?): PaymentType = when (value) {
            "local" -> LOCAL_PAYMENT
            "point" -> POINT_PAYMENT
            "card" -> CARD_PAYMENT
            "local_point" -> LOCAL_POINT
            "local_card" -> LOCAL_CARD
            "card_point" -> CARD_POINT
            "all" -> ALL
            else -> FREE
        }
        /**
         * LOCAL_PAYMENT and FREE both reach the else branch, so FREE is labelled with
         * payment_status_local; the three combined options share payment_status_free.
         */
        fun getLabelResId(typePayment: PaymentType): Int = when (typePayment) {
            CARD_PAYMENT, CARD_POINT -> R.string.payment_status_card
            POINT_PAYMENT -> R.string.payment_status_point
            LOCAL_CARD, LOCAL_POINT, ALL -> R.string.payment_status_free
            else -> R.string.payment_status_local
        }
    }
}
