package app.ui.dimens.util

import android.os.Bundle

/** Stores [value] under [key], or removes the key when it is null. */
fun Bundle.putNullableInt(key: String, value: Int?) {
    if (value == null) remove(key) else putInt(key, value)
}

/** The int under [key], or null when the key is absent. */
fun Bundle.getNullableInt(key: String): Int? = if (containsKey(key)) getInt(key) else null
