/*
 * Same as the hyphen adapter, but for Date values qualified with @BindingScope and the slash
 * pattern "yyyy/MM/dd HH:mm:ss"; the qualifier lets both adapters handle Date.
 */
package jp.co.valvilio.rakukatsu.app.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.base.BindingScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * APIのjsonのバインドに必要な日付
 * 日付のフォーマットが{yyyy’/’MM’/‘dd’ 'HH’:'mm’:'ss} のDateをDomainModelに変換する
 * (例：2019/12/01 08:06:33)
 */
class DateAdapterSlash {
    /**
     * Parsing "2019-12-01 08:06:33" here throws ParseException because the separator after the
     * year must be "/".
     */
    @BindingScope
    @FromJson
    fun fromJson(value: String): Date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).parse(value)

    @ToJson
    fun toJson(@BindingScope date: Date): String = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(date)
}
