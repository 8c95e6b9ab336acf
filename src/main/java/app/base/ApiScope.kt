/*
 * Declares a Moshi JSON qualifier annotation, kept at runtime so Moshi can read it by reflection.
 */
package app.base

import com.squareup.moshi.JsonQualifier as t

@Retention(AnnotationRetention.RUNTIME)
@t
annotation class ApiScope
