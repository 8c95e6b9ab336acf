/*
 * Tracks login state and refreshes the user through refreshUserCoroutine, which receives this view
 * model. While the loaded flag is set, further refreshes are skipped until resetLoaded clears it.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.UserRepository
import app.model.SingleLiveEvent
import kotlinx.coroutines.launch

class UserViewModel(
    val userRepository: UserRepository,
    private val loginManager: LoginManager,
) : ViewModel() {

    val userEvent = SingleLiveEvent<Unit>()
    var loaded = false
    val loginState = MutableLiveData<Boolean>()

    fun refreshUser() {
        loginState.value = loginManager.isLoggedIn()
        // Logged-out users only get their login state updated.
        if (loginManager.isLoggedIn() && !loaded) {
            viewModelScope.launch {
                refreshUserCoroutine(this@UserViewModel)
            }
        }
    }

    fun resetLoaded() {
        loaded = false
    }
}
