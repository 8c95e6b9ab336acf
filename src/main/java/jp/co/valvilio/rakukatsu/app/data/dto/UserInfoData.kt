/*
 * Holds a person's name, katakana name readings, sex as an integer, birthday, address parts and
 * contact details; every field is nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class UserInfoData(
    val lastName: String?,
    val firstName: String?,
    val firstNameKataKana: String?,
    val lastNameKataKana: String?,
    val sex: Int?,
    val birthDay: String?,
    val zip: String?,
    val prefecture: String?,
    val city: String?,
    val street: String?,
    val fullAddress: String?,
    val tel: String?,
    val keitai: String?,
    val emailAddress: String?
)
