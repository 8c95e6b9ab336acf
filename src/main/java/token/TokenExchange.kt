/*
 * Runs one token request off the caller's thread. perform builds a form POST from the request's
 * parameters, reads the answer as JSON and returns a TokenResponse or throws. execute catches IO,
 * JSON and auth failures and hands either the response or the error to the callback. All instances
 * share one OkHttpClient.
 */
package token

import authorization.AuthException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import r10.one.auth.TokenResponseCallback

/**
 * Posts a token request and hands the parsed answer, or the failure, to the callback. A JSON
 * answer with an "error" member becomes an AuthException with that error and its
 * "error_description".
 */
class TokenExchange(
    private val request: TokenRequest,
    private val callback: TokenResponseCallback
) {

    suspend fun execute(context: CoroutineContext) {
        // Adding Dispatchers.IO moves the blocking call off the caller's thread; the callback
        // below runs back in the caller's context.
        val result = withContext(context + Dispatchers.IO) {
            try {
                Pair(perform(), null)
            } catch (e: IOException) {
                Pair(null, AuthException.GeneralErrors.NETWORK_ERROR.exception)
            } catch (e: JSONException) {
                Pair(null, AuthException.GeneralErrors.JSON_DESERIALIZATION_ERROR.exception)
            } catch (e: AuthException) {
                Pair(null, e)
            }
        }
        callback.onTokenResponse(result.first, result.second)
    }

    private fun perform(): TokenResponse {
        val form = FormBody.Builder()
        request.parameters.forEach { (name, value) -> form.add(name, value) }
        val httpRequest = Request.Builder()
            .url(request.endpoint)
            .header("Accept", "application/json")
            .post(form.build())
            .build()
        // The status code is not checked, so an error status's JSON body is parsed like any other.
        // A missing body becomes "", which JSONObject rejects as a deserialization error.
        val body = client.newCall(httpRequest).execute().use { it.body?.string() ?: "" }
        val json = JSONObject(body)
        if (json.has("error")) {
            throw AuthException(
                AuthException.TYPE_OAUTH_TOKEN_ERROR,
                0,
                json.getString("error"),
                json.optString("error_description").ifEmpty { null }
            )
        }
        // expires_in is in seconds; for example, 3600 read at time T gives an expiresAt of T +
        // 3,600,000 ms.
        val expiresIn = if (json.has("expires_in")) json.getLong("expires_in") else null
        return TokenResponse(
            json.optString("access_token").ifEmpty { null },
            json.optString("token_type").ifEmpty { null },
            expiresIn?.let { System.currentTimeMillis() + it * 1000L },
            json.optString("id_token").ifEmpty { null },
            json.optString("refresh_token").ifEmpty { null },
            json.optString("scope").ifEmpty { null }
        )
    }

    companion object {
        private val client = OkHttpClient()
    }
}
