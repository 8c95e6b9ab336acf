/*
 * Exposes the user-related operations. Most calls are handed to job objects or to
 * MemberInformationRepository, while logout clears stored group and citizen settings and putUser
 * builds and sends the profile update itself. Its public seniorApi and dispatchersProvider are
 * read by extension functions such as postUser, and each job receives the repository itself.
 */
package app.data.repository

import app.preferences.UserPrefs
import app.model.DispatchersProvider
import app.model.ResourceProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.api.response.DefaultResponse
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserRepository(
    val seniorApi: SeniorApi,
    val memberInformationRepository: MemberInformationRepository,
    private val userPreference: UserPrefs,
    val resources: ResourceProvider,
    val dispatchersProvider: DispatchersProvider,
    val staticApi: StaticAPI
) {

    /**
     * Logout resets only the locally stored settings: citizen status to false, group name, type
     * and entry status to null, and the dialog-denied flag to false. It makes no network call.
     */
    fun logout() {
        Timber.d("Logout user")
        userPreference.setYahabaCitizen(false)
        userPreference.setYahabaGroupName(null)
        userPreference.groupType = null
        userPreference.groupEntryStatus = null
        userPreference.setGroupEntryDialogDenied(false)
    }

    suspend fun fetchUserInfo() = memberInformationRepository.fetchUserInfo()

    /**
     * Each job is built with this repository and run at once by invoking it.
     */
    suspend fun fetchSeniorId(userId: String) = SeniorIdJob(this, userId)()

    suspend fun fetchUser(userId: String) = UserJob(this, userId)()

    suspend fun checkUserData() = CheckUserDataCoroutine(this)()

    suspend fun fetchExistUser() = FetchExistUserCoroutine(this)()

    suspend fun fetchInquiryMailTemplate() = InquiryMailTemplateJob(this)()

    suspend fun putUser(userInfo: UserInfoData): DefaultResponse {
        // Uses the same mapping as postUser but sends it through putUser with named parameters.
        // The full name goes in lastNameKanji, the full kana goes in lastNameKkana, and any null
        // field is sent as an empty string.
        return withContext(dispatchersProvider.io) {
            // 固定電話が未入力なら携帯番号を使う
            val tel = if (userInfo.tel.isNullOrEmpty()) userInfo.keitai else userInfo.tel

            val sex = when (userInfo.sex) {
                0 -> "man"
                1 -> "woman"
                else -> ""
            }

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
                .putUser(
                    lastNameKanji = name,
                    lastNameKkana = kana,
                    phone = tel ?: "",
                    email = email ?: "",
                    gender = sex,
                    birthDay = birthday ?: "",
                    postCode = zipCode ?: "",
                    prefectureCode = prefecture ?: "",
                    cityCode = city ?: "",
                    address1 = street ?: "",
                    address2 = building
                )
                .await()
        }
    }
}
