/*
 * Derives a payment status from a payment type string and picks the label and background resources
 * shown for it.
 */
package app.data.enums

import jp.co.valvilio.senior.app.R

enum class PaymentStatus(val statusPaymentId: String) {
    PAID("paid"),
    UNPAID("unpaid"),
    // payment not required
    NO_NEED("noNeed"),
    FREE("free"); // missing data fallback

    companion object {
        /**
         * Keyed by payment type strings, not statusPaymentId: "card_point" gives PAID, "local"
         * UNPAID, and null or unlisted strings FREE.
         */
        fun fromValue(value: String?): PaymentStatus = when (value) {
            "point", "card_point" -> PAID
            "local" -> UNPAID
            "card" -> PAID
            "free" -> FREE
            "noNeed" -> NO_NEED
            else -> FREE
        }

        /**
         * NO_NEED reaches the else branch and gets payment_status_free.
         */
        fun getLabelResId(typePayment: PaymentStatus): Int = when (typePayment) {
            PAID -> R.string.payment_status_paid
            UNPAID -> R.string.payment_status_unpaid
            FREE -> 0 // no label
            else -> R.string.payment_status_free
        }

        /**
         * PAID and FREE get the green shape; UNPAID and NO_NEED fall to red.
         */
        fun getBackgroundResId(statusPaymentEnum: PaymentStatus): Int = when (statusPaymentEnum) {
            PAID, FREE -> R.drawable.shape_rounded_corners_5dp_and_green
            else -> R.drawable.shape_rounded_corners_5dp_and_red
        }
}
}
