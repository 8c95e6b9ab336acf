/*
 * Rebuilds the stored result of the authorization step and turns it into the request that
 * exchanges its code for tokens. fromJson reads the stored JSON into fields, and
 * createTokenExchangeRequest builds from them the form parameters sent to the token endpoint.
 */
package authorization

import org.json.JSONException
import org.json.JSONObject
import token.TokenRequest

/**
 * Result of the browser authorization step, as the login flow stores it:
 * {"request": {"configuration": {"tokenEndpoint": ...}, "clientId": ..., "redirectUri": ...,
 * "codeVerifier": ...}, "code": ..., "state": ...}.
 */
class AuthorizationResponse(
    val tokenEndpoint: String,
    val clientId: String,
    val redirectUri: String?,
    val codeVerifier: String?,
    val authorizationCode: String?,
    val state: String?
) {

    /**
     * Authorization-code grant for this response; additionalParameters are sent as well.
     */
    fun createTokenExchangeRequest(additionalParameters: Map<String, String>): TokenRequest {
        // LinkedHashMap keeps insertion order, so parameters are sent in the order they are added.
        // The additional ones come last and, through putAll, replace any standard entry with the
        // same name.
        val parameters = LinkedHashMap<String, String>()
        parameters["grant_type"] = "authorization_code"
        // Absent optional values are left out rather than sent as empty parameters.
        authorizationCode?.let { parameters["code"] = it }
        redirectUri?.let { parameters["redirect_uri"] = it }
        parameters["client_id"] = clientId
        codeVerifier?.let { parameters["code_verifier"] = it }
        parameters.putAll(additionalParameters)
        return TokenRequest(tokenEndpoint, parameters)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): AuthorizationResponse {
            val response = JSONObject(json)
            val request = response.getJSONObject("request")
            // tokenEndpoint and clientId are required; getString throws JSONException when either
            // is missing. optString returns an empty string for absent keys, and ifEmpty turns
            // that into null, so an empty value and a missing one end up alike.
            return AuthorizationResponse(
                request.getJSONObject("configuration").getString("tokenEndpoint"),
                request.getString("clientId"),
                request.optString("redirectUri").ifEmpty { null },
                request.optString("codeVerifier").ifEmpty { null },
                response.optString("code").ifEmpty { null },
                response.optString("state").ifEmpty { null }
            )
        }
    }
}
