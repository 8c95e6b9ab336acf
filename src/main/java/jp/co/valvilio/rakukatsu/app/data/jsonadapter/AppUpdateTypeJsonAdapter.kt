/*
 * Lets Moshi read and write UpdateLevel as a string: reading goes through UpdateLevel.fromValue,
 * and writing emits the enum's value property.
 */
package jp.co.valvilio.rakukatsu.app.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.deeplink.UpdateLevel

class AppUpdateTypeJsonAdapter {


    @FromJson
    fun fromJson(value: String): UpdateLevel =
        UpdateLevel.fromValue(value)

    @ToJson
    fun toJson(enum: UpdateLevel): String =
        enum.value
}
