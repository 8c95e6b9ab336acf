/*
 * Carries one person's profile as nullable text fields, any of which may be absent.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class User(
    val seniorId: String?,
    val name: String?,
    val furiganaName: String?,
    val gender: String?,
    val birthday: String?,
    val address: String?,
    val phoneNumber: String?
)
