/*
 * Runtime-retained Moshi qualifier; adapters declaring it convert only the values annotated with
 * it.
 */
package jp.co.valvilio.rakukatsu.app.data.jsonadapter

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DateSlash
