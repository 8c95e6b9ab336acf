package core

import app.core.LoginManager
import app.model.SecureStorage
import jp.co.valvilio.rakukatsu.app.ui.fragment.SessionParams

/**
 * The session a web page of [params]' screen runs with: the logged-in user's token goes with the
 * requests of pages that need it.
 */
class SessionManager(
    private val params: SessionParams,
    private val secureStorage: SecureStorage,
    private val loginManager: LoginManager
) {
    fun isLoggedIn(): Boolean = loginManager.isLoggedIn()

    /** The header that signs a request as the user; empty when nobody is logged in. */
    fun authHeaders(): Map<String, String> =
        secureStorage.getSecret()?.takeIf { it.isNotEmpty() }?.let { mapOf("Authorization" to "OAuth2 $it") } ?: emptyMap()
}
