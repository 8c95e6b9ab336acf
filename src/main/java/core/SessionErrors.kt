package core

import java.io.Serializable
import r10.one.auth.SessionRequest
import r10.one.auth.Token

/**
 * Failures of the OpenID session flow; they travel back to the caller as Serializable extras.
 */
open class SessionError(message: String) : Exception(message)

class AccessDenied(message: String) : SessionError(message)

class InvalidClient(message: String) : SessionError(message)

class InvalidRequest(message: String) : SessionError(message)

class InvalidServerResponseError(message: String) : SessionError(message)

class InvalidSession(message: String) : SessionError(message)

class LoginRequired(message: String) : SessionError(message)

class ServerError(val statusCode: Int, message: String) : SessionError(message)

class UserAborted(message: String) : SessionError(message)

/**
 * A session that a token exchange produced and the caller still has to store.
 */
data class PendingSession(
    val request: SessionRequest,
    val token: Token,
    val idTokenKeyId: String?,
    val ephemeralKeyId: String
) : Serializable
