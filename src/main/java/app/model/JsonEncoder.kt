package app.model

import java.security.MessageDigest

/**
 * Makes the signature sent with a payment payload to the web payment step: the SHA-256 digest of
 * the payload's UTF-8 bytes, as lower-case hex.
 */
class JsonEncoder {
    fun encode(json: String): String =
        MessageDigest.getInstance("SHA-256").digest(json.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
