/*
 * Stores user identity and group settings in one private preferences file. Every write goes
 * through apply, which queues the disk write while later reads in this process already see the new
 * value.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

class UserPrefs(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("user", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = prefs

    /**
     * An unset key reads as the empty-string default, so the !! applies only to that non-null
     * result.
     */
    var seniorId: String
        get() = prefs.getString("seniorID", "")!!

        set(seniorId) {
            prefs.edit().putString("seniorID", seniorId).apply()
        }

    /**
     * A null group name removes the key instead of storing a value.
     */
    fun setYahabaGroupName(groupName: String?) =
        prefs.edit().putString("YAHABA_GROUP_NAME", groupName).apply()

    fun setYahabaCitizen(isYahabaCitizen: Boolean) =
        prefs.edit().putBoolean("IS_YAHABA_CITIZEN", isYahabaCitizen).apply()

    /**
     * Reads null when the key is unset; assigning null removes the key.
     */
    var groupType: String?
        get() = prefs.getString("GROUP_TYPE", null)
        set(groupType) {
            prefs.edit().putString("GROUP_TYPE", groupType).apply()
        }

    var groupEntryStatus: String?
        get() = prefs.getString("GROUP_ENTRY_STATUS", null)
        set(groupEntryStatus) {
            prefs.edit().putString("GROUP_ENTRY_STATUS", groupEntryStatus).apply()
        }

    fun setGroupEntryDialogDenied(value: Boolean) =
        prefs.edit().putBoolean("GROUP_ENTRY_DIALOG_DENIED", value).apply()
}
