package r10.one.auth

import java.io.Serializable

/**
 * Access token of a session; expiresAt is epoch milliseconds.
 */
data class Token(val accessToken: String, val expiresAt: Long) : Serializable
