/*
 * Moshi JsonAdapter base whose toString returns the constructor-supplied text.
 */
package app.nullcheck

import com.squareup.moshi.JsonAdapter

abstract class NamedValue<T>(@JvmField val toString: String) : JsonAdapter<T>() {
    final override fun toString(): String {
        return toString
    }
}
