package authorization

/**
 * Failure of an authorization or token request. [code] is the OAuth error ("invalid_grant", ...),
 * null for failures in the app; [errorCode] numbers the failure within its [type].
 */
class AuthException(
    val type: Int,
    val errorCode: Int,
    val code: String?,
    val errorDescription: String?
) : Exception(errorDescription ?: code) {

    /**
     * Failures that happen in the app rather than on the server.
     */
    enum class GeneralErrors(val exception: AuthException) {
        USER_CANCELED_AUTH_FLOW(AuthException(TYPE_GENERAL_ERROR, 1, null, "User cancelled flow")),
        NETWORK_ERROR(AuthException(TYPE_GENERAL_ERROR, 3, null, "Network error")),
        JSON_DESERIALIZATION_ERROR(AuthException(TYPE_GENERAL_ERROR, 5, null, "JSON deserialization error"))
    }

    companion object {
        const val TYPE_GENERAL_ERROR = 0
        const val TYPE_OAUTH_TOKEN_ERROR = 2
    }
}
