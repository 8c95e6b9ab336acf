/*
 * On each resume, chooses between two fetches by login state and publishes the results through
 * LiveData. When logged out, it fetches a senior ID for the device ID and posts it to
 * resultMessage. When logged in, it fetches the user, posts it to userData and may write it back
 * to the repository. Network calls run on the repository's dispatcher, and results are set back in
 * viewModelScope. A NO_NETWORK failure on either path becomes an error in resultMessage, carrying
 * the stored senior ID when one exists. onCreate should run before the first onResume so that
 * shouldRefresh is set.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.UserRepository
import app.model.AppError
import app.model.DeviceIdProvider
import app.model.ErrorType
import app.model.Resource
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.dto.User
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val loginManager: LoginManager,
    private val userRepository: UserRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val userPreference: UserPrefs,
) : ViewModel() {

    /**
     * Stays true only while a logged-in fetch is running.
     */
    val loading = MutableLiveData(false)
    val resultMessage = MutableLiveData<Resource<String>>(Resource.loading())
    val userData = MutableLiveData<Resource<User>>(Resource.loading())

    /**
     * While false, a successful logged-in fetch skips putUser. It becomes true after the first
     * success.
     */
    var shouldRefresh = false

    /** [refresh] true writes the fetched user back already on the first resume. */
    fun onCreate(refresh: Boolean) {
        shouldRefresh = refresh
    }

    fun onResume() {
        // The logged-out path never clears loading, so it starts as false there.
        loading.value = loginManager.isLoggedIn()

        viewModelScope.launch {
            if (!loginManager.isLoggedIn()) {
                try {
                    val userId = deviceIdProvider.getDeviceId()
                    val seniorId: String =
                        withContext(userRepository.dispatchersProvider.getDispatcher()) {
                            // A null senior ID is posted as a success holding an empty string.
                            userRepository.fetchSeniorId(userId).orEmpty()
                        }
                    resultMessage.value = Resource.success(seniorId)
                } catch (e: Exception) {
                    // Only NO_NETWORK is handled. Any other exception leaves resultMessage
                    // unchanged.
                    if (e is AppError && e.type == ErrorType.NO_NETWORK) {
                        if (userPreference.seniorId.isNotEmpty()) {
                            resultMessage.value =
                                Resource.error(AppError(ErrorType.NO_NETWORK), userPreference.seniorId)
                        } else {
                            resultMessage.value =
                                Resource.error(AppError(ErrorType.NO_NETWORK), null)
                        }
                    }
                }
            } else {
                try {
                    val userId = deviceIdProvider.getDeviceId()
                    val (userInfo, apiUser) = withContext(userRepository.dispatchersProvider.getDispatcher()) {
                        userRepository.fetchUser(userId)
                    }
                    userData.value = Resource.success(userInfo)
                    // With onCreate(false), the first resume only displays the user and the second
                    // writes it back. With onCreate(true), the first resume already writes it
                    // back.
                    if (shouldRefresh) {
                        userRepository.putUser(apiUser as UserInfoData)
                    }
                    shouldRefresh = true
                } catch (e: Exception) {
                    // Failures go to resultMessage, so userData keeps its previous value.
                    if (e is AppError && e.type == ErrorType.NO_NETWORK) {
                        if (userPreference.seniorId.isNotEmpty()) {
                            resultMessage.value =
                                Resource.error(AppError(ErrorType.NO_NETWORK), userPreference.seniorId)
                        } else {
                            resultMessage.value =
                                Resource.error(AppError(ErrorType.NO_NETWORK), null)
                        }
                    }
                }
                // Runs after success or any caught exception, because the catch takes every
                // Exception.
                loading.value = false
            }
        }
    }
}
