package jp.co.valvilio.rakukatsu.app.data.api.typeadapter

import app.data.enums.PaymentStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StringToPaymentStatusEnumAdapter {
    /**
     * The string conversion lives in PaymentStatus.fromValue for reading and in statusPaymentId for writing.
     */
    @FromJson
    fun fromJson(rawValue: String): PaymentStatus = PaymentStatus.fromValue(rawValue)

    @ToJson
    fun toJson(enum: PaymentStatus): String = enum.statusPaymentId
}
