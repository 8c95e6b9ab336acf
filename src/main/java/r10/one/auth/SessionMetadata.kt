/*
 * Holds a serializable record of a stored session and decides whether that session can serve a
 * request. A request matches on client, on a subset of scopes, on a claims identifier computed
 * from its token, and on having no extra claims. toKeyString builds the storage key, and the
 * refresh token, ephemeral key id and ID token keys are derived from it by text substitution.
 */
package r10.one.auth

import java.security.Key
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import xj.ClaimName

@Serializable
class SessionMetadata(
    var clientId: String,
    var scope: Set<String>,
    var idTokenIdentifier: String?,
    var foreignTokenIdentifier: String?,
    var lastRefreshedTime: Long
) {
    companion object {
        /**
         * Claims passed to claimsIdentifier for an ID token; a foreign token is checked against
         * allClaims instead.
         */
        private val baseClaims = setOf(
            ClaimName.ISSUER,
            ClaimName.SUBJECT,
            ClaimName.AUDIENCE
        )
        private val allClaims = baseClaims + setOf(
            ClaimName.DISPLAY_NAME,
            ClaimName.GIVEN_NAMES,
            ClaimName.FAMILY_NAMES,
            ClaimName.MIDDLE_NAMES,
            ClaimName.EMAIL,
            ClaimName.EMAIL_VERIFIED,
            ClaimName.BIRTH_DATE,
            ClaimName.PHONE_NUMBER,
            ClaimName.PHONE_NUMBER_VERIFIED,
        )
    }

    /** Checks whether this stored session can serve the given request for the given client. */
    fun matchesRequest(requestedClientId: String, request: SessionRequest, metadataKey: Key): Boolean {
        val idToken = request.idToken
        val foreignToken = request.foreignToken
        // A null requestedScopes counts as empty, so it never fails the scope test. A request with
        // neither token passes the token test whatever identifiers are stored; otherwise the
        // identifier computed with metadataKey must equal the stored one.
        return this.scope.containsAll(request.requestedScopes ?: emptySet()) &&
                this.clientId == requestedClientId &&
                (
                        idToken == null && foreignToken == null ||
                        idToken != null && IDToken.claimsIdentifier(idToken, baseClaims, metadataKey) == idTokenIdentifier ||
                        foreignToken != null && IDToken.claimsIdentifier(foreignToken, allClaims, metadataKey) == foreignTokenIdentifier
                ) && (
                        request.extraClaims.isNullOrEmpty()
                )
    }

    /**
     * Example: c*IDTokenx*FederatedTokeny*metadata*openid becomes
     * c*IDTokenx*FederatedTokeny*refresh_token*openid. A null identifier appears in the key as the
     * text null.
     */
    fun getRefreshTokenKey() = toKeyString().replace("metadata", "refresh_token")
    fun getEphemeralKeyId() = toKeyString().replace("metadata", "ephemeral_key_kid")
    fun getIdTokenKey() = toKeyString().replace("metadata", "id_token")

    /** Storage key of the session metadata; the other keys are derived from it. */
    fun toKeyString(): String = clientId +
            "*IDToken" + idTokenIdentifier +
            "*FederatedToken" + foreignTokenIdentifier +
            "*metadata" + scope.joinToString(separator = ",", prefix = "*")
}
