package app.model

import android.content.SharedPreferences

/**
 * Stores an encrypted secret under [alias] and its IV under alias + "_iv"; null values remove the
 * keys.
 */
fun SharedPreferences.putSecret(alias: String, secret: String?, iv: String?) =
    edit().putString(alias, secret).putString(alias + "_iv", iv).apply()
