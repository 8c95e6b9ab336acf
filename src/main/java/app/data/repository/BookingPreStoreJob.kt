/*
 * Sends the same booking fields as a pre-store request for one schedule and awaits the
 * PreStoreResponse. The profile is turned into request fields just as in BookingPostJob, so any
 * change to that field building must be made in both jobs to keep them in step.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.PreStoreResponse
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

class BookingPreStoreJob(
    private val repository: SeniorRepository,
    private val userInfo: UserInfoData,
    private val id: Int,
    private val memo: String,
    private val options: List<Int>?
) {
    suspend operator fun invoke(): PreStoreResponse {
        val userTel = if (userInfo.tel.isNullOrEmpty()) {
            userInfo.keitai
        } else {
            userInfo.tel
        }

        // Sex code 0 gives "man", 1 gives "woman", and any other code gives an empty string.
        val gender = when (userInfo.sex) {
            0 -> "man"
            1 -> "woman"
            else -> {
                ""
            }
        }

        // A null options list is sent as an empty coupon list.
        return repository.seniorApi.postPreStore(
            scheduleId = id,
            userName = "${userInfo.lastName} ${userInfo.firstName}",
            userNameKana = "${userInfo.lastNameKataKana} ${userInfo.firstNameKataKana}",
            userTel = userTel ?: "",
            userEmail = userInfo.emailAddress ?: "",
            userGender = gender,
            paymentStatus = memo,
            userBirthday = userInfo.birthDay?.replace("/", "-") ?: "",
            couponIds = options ?: emptyList()
        ).await()
    }
}
