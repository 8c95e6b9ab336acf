package jp.co.valvilio.rakukatsu.app.data.api.typeadapter

import app.data.enums.PaymentType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StringToTypeStatusEnumAdapter {
    /**
     * The string conversion lives in PaymentType.fromValue for reading and in typePaymentId for writing.
     */
    @FromJson
    fun fromJson(rawValue: String): PaymentType = PaymentType.fromValue(rawValue)

    @ToJson
    fun toJson(enum: PaymentType): String = enum.typePaymentId
}
