package c

import android.content.SharedPreferences

/**
 * The Pitari SDK's own preferences: values stored here win over the manifest's.
 */
class PitariPreferenceStore(val sharedPreferences: SharedPreferences) {

    fun getString(key: String): String? = sharedPreferences.getString(key, null)
}
