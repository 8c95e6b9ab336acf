package token

/**
 * Answer of a token endpoint; expiresAt is epoch milliseconds, null when the server gave no
 * lifetime.
 */
class TokenResponse(
    val accessToken: String?,
    val tokenType: String?,
    val expiresAt: Long?,
    val idToken: String?,
    val refreshToken: String?,
    val scope: String?
)
