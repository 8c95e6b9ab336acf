/*
 * Pairs each supported ID token claim with its key in the token's JSON payload; jsonName holds the
 * exact key string to look up.
 */
package xj

/**
 * ID token claims by their JSON names.
 */
enum class ClaimName(val jsonName: String) {
    ISSUER("iss"),
    SUBJECT("sub"),
    AUDIENCE("aud"),
    DISPLAY_NAME("name"),
    GIVEN_NAMES("given_name"),
    FAMILY_NAMES("family_name"),
    MIDDLE_NAMES("middle_name"),
    EMAIL("email"),
    EMAIL_VERIFIED("email_verified"),
    BIRTH_DATE("birthdate"),
    PHONE_NUMBER("phone_number"),
    PHONE_NUMBER_VERIFIED("phone_number_verified")
}
