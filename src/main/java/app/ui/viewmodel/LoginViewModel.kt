package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.core.LoginManagerImpl
import app.data.repository.UserRepository
import app.model.SecureStorage
import app.model.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LoginActivity's state: a logged-out user is first sent to the SSO account picker (startEvent);
 * once the login SDK holds a session, requestLogin stores its access token as the app's secret and
 * navigateEvent closes the screen with RESULT_OK.
 */
class LoginViewModel(
    private val loginManager: LoginManager,
    private val secureStorage: SecureStorage,
    private val userRepository: UserRepository,
) : ViewModel() {

    val startEvent = SingleLiveEvent<Unit>()
    val isLoading = MutableLiveData(false)
    val loginError = SingleLiveEvent<Throwable>()
    val navigateEvent = SingleLiveEvent<Unit>()

    init {
        if (loginManager.isLoggedIn()) requestLogin() else startEvent.call(Unit)
    }

    fun requestLogin() {
        isLoading.value = true
        viewModelScope.launch {
            try {
                val token = withContext(userRepository.dispatchersProvider.io) {
                    val apiClient = (loginManager as LoginManagerImpl).apiClient
                    apiClient.requestToken(apiClient.userId).accessToken
                }
                secureStorage.setSecret(token)
                navigateEvent.call(Unit)
            } catch (e: Exception) {
                loginError.value = e
            } finally {
                isLoading.value = false
            }
        }
    }
}
