/*
 * Checks connectivity before each request and turns 401 and 500 responses into AppError
 * exceptions, ending the session on 401.
 */
package app.network.interceptor

import app.core.LoginManager
import app.core.LoginManagerImpl
import app.data.repository.AccountRepository
import app.model.AppError
import app.model.ErrorType
import app.model.NetworkMonitor
import app.model.SecureStorage
import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val loginManager: LoginManager,
    private val accessTokenManager: SecureStorage,
    private val logoutObservable: AccountRepository,
    private val networkAvailable: NetworkMonitor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Fails before any network call is attempted when the monitor reports no connection.
        if (networkAvailable.isNotAvailable())
            throw  AppError(ErrorType.NO_NETWORK)

        val response = chain.proceed(request)
        if (response.code == 401) {
            // The response is closed before throwing because no caller receives it to close. Then
            // the session is ended: logout, stored secret cleared, false emitted to logout
            // observers.
            response.close()
            (loginManager as LoginManagerImpl).apiClient.logout()
            accessTokenManager.setSecret(null)
            logoutObservable.logoutObservable.onNext(false)
            throw  AppError(ErrorType.NOT_CONNECTED)
        }

        if (response.code == 500) {
            response.close()
            throw  AppError(ErrorType.NO_NETWORK)
        }

        return response
    }
}
