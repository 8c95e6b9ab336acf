/*
 * Maps the integer booking-check code in API JSON to a BookingResult and back, with both
 * directions delegating to BookingCodes so the mapping stays in one place.
 */
package jp.co.valvilio.rakukatsu.app.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.data.enums.BookingCodes
import app.data.enums.BookingResult

/**
 * 予約判定結果
 *
 * APIから取得したint値を[BookingResult] に変換する Adapter
 */
class AcceptCheckResultJsonAdapter {
    @FromJson
    fun fromJson(code: Int): BookingResult =
        BookingCodes.fromCode(code)

    @ToJson
    fun toJson(acceptCheckData: BookingResult): Int =
        BookingCodes.toCode(acceptCheckData)
}
