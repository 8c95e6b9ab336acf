package r10.one.auth.idtoken

import android.util.Base64
import java.security.Key
import javax.crypto.Mac
import org.json.JSONObject
import xj.ClaimName

/**
 * A compact-serialized ID token (header.payload.signature); the signature is not checked here.
 */
class IDToken(val token: String) {

    private val parts = token.split('.')

    val header: JSONObject = JSONObject(decode(parts[0]))

    val claims: JSONObject = JSONObject(decode(parts.getOrElse(1) { "" }.ifEmpty { "e30" }))

    /** The "kid" of the key that signed the token, null when the header names none. */
    val keyId: String? = header.optString("kid").ifEmpty { null }

    companion object {
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

        private fun decode(part: String): String = String(Base64.decode(part, FLAGS), Charsets.UTF_8)

        /**
         * Identifies the token by the given claims only: an HMAC with key over the claims' values,
         * sorted by claim name, so tokens that agree on these claims share one identifier.
         */
        @JvmStatic
        fun claimsIdentifier(token: String, claims: Set<ClaimName>, key: Key): String {
            val values = IDToken(token).claims
            val canonical = claims.sortedBy { it.jsonName }
                .joinToString("\n") { it.jsonName + "=" + values.opt(it.jsonName)?.toString().orEmpty() }
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(key)
            return Base64.encodeToString(mac.doFinal(canonical.toByteArray(Charsets.UTF_8)), FLAGS)
        }
    }
}
