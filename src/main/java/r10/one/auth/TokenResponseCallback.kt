package r10.one.auth

import authorization.AuthException
import token.TokenResponse

/**
 * Result of a token request: a response, or the exception that ended it.
 */
interface TokenResponseCallback {
    fun onTokenResponse(response: TokenResponse?, ex: AuthException?)
}
