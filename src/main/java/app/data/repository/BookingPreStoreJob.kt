package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.PreStoreResponse
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

class BookingPreStoreJob(
    private val repository: BookingRepository,
    private val userInfo: UserInfoData,
    private val id: Int,
    private val memo: String,
    private val options: List<String>
) {
    /**
     * Builds the same fields as BookingPostJob, so a change to one mapping should be made in both.
     */
    suspend operator fun invoke(): PreStoreResponse {
        // Falls back to keitai when tel is null or empty.
        val userTel = if (userInfo.tel.isNullOrEmpty()) {
            userInfo.keitai
        } else {
            userInfo.tel
        }

        // sex 0 maps to "man" and 1 to "woman"; any other value sends an empty string.
        val gender = when (userInfo.sex) {
            0 -> "man"
            1 -> "woman"
            else -> {
                ""
            }
        }

        return repository.api.postPreStore(
            menuId = id,
            name = "${userInfo.lastName} ${userInfo.firstName}",
            kanaName = "${userInfo.lastNameKataKana} ${userInfo.firstNameKataKana}",
            tel = userTel,
            email = userInfo.emailAddress,
            gender = gender,
            memo = memo,
            birthday = userInfo.birthDay?.replace("/", "-"),
            optionIds = options
        ).await()
    }
}
