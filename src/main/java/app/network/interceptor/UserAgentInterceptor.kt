/*
 * Adds the stored token as an OAuth2 Authorization header and a User-Agent naming the Android
 * release, device model and the device's ANDROID_ID.
 */
package app.network.interceptor

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.model.SecureStorage
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val accessTokenManager: SecureStorage, private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = accessTokenManager.getSecret() ?: ""

        // Shape is Android/release, then the model in single quotes, then the ANDROID_ID string,
        // separated by spaces.
        val userAgent = "Android/${Build.VERSION.RELEASE} '${Build.MODEL}' ${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}"

        // From here context names the request builder, shadowing the Android Context field.
        val context = chain.request()
            .newBuilder()
            .header("Authorization", "OAuth2 $accessToken")
            .header("User-Agent", userAgent)

        // Flavor check: the easy_id header is only sent in local builds, this build is "prod"
        if("prod" == "local")
            context.header("easy_id", "1234567890")

        return chain.proceed(context.build())
    }
}
