package jp.co.valvilio.rakukatsu.app.data.dto

import app.data.enums.PaymentType

/**
 * Card-and-point logic shared by the event data classes; each gives its payment type and used
 * points under these property names.
 */
abstract class EventDataLogic {
    abstract val paymentTypeForCardPoint: PaymentType
    abstract val usePointForCardPoint: Int?

    /**
     * True for a card-and-point payment that used more than 0 points.
     */
    val isCardPoint: Boolean
        get() = paymentTypeForCardPoint == PaymentType.CARD_POINT && (usePointForCardPoint ?: 0) > 0
}
