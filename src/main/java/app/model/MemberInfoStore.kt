package app.model

import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.UserAgentInterceptor
import okhttp3.OkHttpClient

/**
 * Holds the HTTP client of the member-information API, the only client that signs its requests
 * with the access-token interceptor.
 */
class MemberInfoStore(
    accessTokenInterceptor: AccessTokenInterceptor,
    userAgentInterceptor: UserAgentInterceptor
) {
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(accessTokenInterceptor)
        .addInterceptor(userAgentInterceptor)
        .build()
}
