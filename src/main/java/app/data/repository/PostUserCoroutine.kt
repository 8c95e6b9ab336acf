/*
 * Builds the user-registration request from UserInfoData and posts it to the senior API on the IO
 * dispatcher, returning its DefaultResponse.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData
import kotlinx.coroutines.withContext

suspend fun UserRepository.postUser(userInfo: UserInfoData): DefaultResponse {
    return withContext(dispatchersProvider.io) {
        // 固定電話が未入力なら携帯番号を使う
        val tel = if (userInfo.tel.isNullOrEmpty()) userInfo.keitai else userInfo.tel

        // Sex code 0 maps to man, 1 maps to woman, and any other value maps to an empty string.
        val sex = when (userInfo.sex) {
            0 -> "man"
            1 -> "woman"
            else -> ""
        }

        // Name and kana are joined last name first with one space; a null part appears as the text
        // null through the string template.
        val name = "${userInfo.lastName} ${userInfo.firstName}"

        val kana = "${userInfo.lastNameKataKana} ${userInfo.firstNameKataKana}"

        val email = userInfo.emailAddress

        // 生年月日はハイフン区切りで送る
        val birthday = userInfo.birthDay?.replace("/", "-")

        val zipCode = userInfo.zip

        val prefecture = userInfo.prefecture
        val city = userInfo.city
        val street = userInfo.street
        val building = ""

        seniorApi
            .postUser(name, kana, tel ?: "", email ?: "", sex, birthday ?: "", zipCode ?: "", prefecture ?: "", city ?: "", street ?: "", building)
            .await()
    }
}
