package cf

import android.content.Context

/**
 * Small values of the analytics SDK, each in a named preferences file.
 */
object PreferenceStore {

    @JvmStatic
    fun save(context: Context, name: String, key: String, value: String) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

}
