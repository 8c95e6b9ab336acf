package core

import app.core.LoginManager
import app.core.LoginManagerImpl

/** The logged-in member as the web pages need it: the login id that fills their forms. */
class HomeRepository(private val loginManager: LoginManager) {
    fun getUserId(): String = (loginManager as? LoginManagerImpl)?.apiClient?.userId.orEmpty()
}
