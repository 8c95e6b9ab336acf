/*
 * Builds a booking request for one schedule from the stored member profile, posts it through the
 * senior API and awaits the default response. Phone, gender, name and birthday fields are
 * normalised first, and any failure from the call reaches the caller.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

class BookingPostJob(
    private val repository: SeniorRepository,
    private val userInfo: UserInfoData,
    private val id: Int,
    private val memo: String,
    private val options: List<Int>?
) {
    suspend operator fun invoke(): DefaultResponse {
        // Uses keitai when tel is null or empty; a null keitai becomes an empty string below.
        val userTel = if (userInfo.tel.isNullOrEmpty()) {
            userInfo.keitai
        } else {
            userInfo.tel
        }

        val gender = when (userInfo.sex) {
            0 -> "man"
            1 -> "woman"
            else -> {
                ""
            }
        }

        // Names are joined with one space, and slashes in the birthday become hyphens.
        return repository.seniorApi.postBooking(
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
