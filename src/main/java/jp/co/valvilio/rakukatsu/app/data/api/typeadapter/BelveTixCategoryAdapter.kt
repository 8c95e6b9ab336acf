package jp.co.valvilio.rakukatsu.app.data.api.typeadapter

import app.data.enums.BelveTixStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BelveTixCategoryAdapter {
    /**
     * Same mapping as BelveTixListTimeTypeAdapter; the conversion lives in
     * BelveTixStatus.fromValue and value.
     */
    @FromJson
    fun fromJson(timeType: String): BelveTixStatus = BelveTixStatus.fromValue(timeType)

    @ToJson
    fun toJson(enum: BelveTixStatus): String = enum.value
}
