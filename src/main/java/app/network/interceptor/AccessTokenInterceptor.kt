/*
 * Stamps every outgoing request with the stored token as an OAuth2 Authorization header and a
 * form-urlencoded Content-Type.
 */
package app.network.interceptor

import app.model.SecureStorage
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val accessTokenManager: SecureStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored secret the header becomes "OAuth2 " with an empty token.
        val accessToken = accessTokenManager.getSecret() ?: ""

        val context = chain.request()
            .newBuilder()
            .header("Authorization", "OAuth2 $accessToken")
            .header("Content-Type", "application/x-www-form-urlencoded")

        return chain.proceed(context.build())
    }
}
