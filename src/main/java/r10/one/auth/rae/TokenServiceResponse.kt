package r10.one.auth.rae

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response from the token service endpoint.
 */
data class TokenServiceResponse constructor(
    val accessToken: String,
    val expiresIn: Long,
    val scope: String
) {

    /**
     * Empty companion lets other code declare extension functions callable as
     * TokenServiceResponse.name(...).
     */
    companion object

    /**
     * JSON representation of the token service response.
     */
    @Serializable
    data class JsonModel(
        @SerialName(value = "access_token") val accessToken: String,
        @SerialName(value = "expires_in") val expiresIn: Long,
        val scope: String
    )
}
