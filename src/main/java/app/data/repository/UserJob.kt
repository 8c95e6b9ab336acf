/*
 * Joins the senior API's user record with member info from the member information repository. The
 * API supplies only senior_id, while names, gender label, birthday, address and tel come from the
 * member info. That member info is also returned unchanged as the second element of the pair.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.User
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

/**
 * ユーザー情報と会員情報を取得し、表示用のユーザー情報と会員情報の組を返す
 */
class UserJob(private val repository: UserRepository, private val userId: String) {
    suspend operator fun invoke(): Pair<User, UserInfoData> {
        val userInfoResponse =
            repository.seniorApi.fetchUser(userId).await()
        val userInfoData = repository.memberInformationRepository.fetchUserInfo()
        //姓と名を空白で連結する
        val fullName =
            userInfoData.lastName + " " + userInfoData.firstName
        val kataName =
            userInfoData.lastNameKataKana + " " + userInfoData.firstNameKataKana
        // The sex code is mapped to a string resource, which is resolved through the repository's
        // resources.
        val gender = Gender.toLabelRes(userInfoData.sex)
        val formatedGenger = repository.resources.getString(gender)
        val userInfo = User(
            userInfoResponse.senior_id,
            fullName,
            kataName,
            formatedGenger,
            userInfoData.birthDay,
            userInfoData.fullAddress,
            userInfoData.tel
        )
        return Pair(userInfo, userInfoData)
    }
}
