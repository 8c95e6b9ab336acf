/*
 * Coroutine body that posts user information and then records the given string under the
 * last_app_version preference key.
 */
package app.databinding

import app.data.repository.MemberInformationRepository
import app.preferences.UpdateAppPrefs
import kotlinx.coroutines.CoroutineScope

class SaveLastVersionCoroutine(private val clientLazy: Lazy<MemberInformationRepository>, val prefsLazy: Lazy<UpdateAppPrefs>, val toSave: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val client: MemberInformationRepository = clientLazy.value
        client.postUserInfo()
        // This is reached only if postUserInfo returns without throwing, and apply() commits the
        // edit asynchronously without reporting failure.
        prefsLazy.value.prefs.edit().putString("last_app_version", toSave).apply()
    }
}
